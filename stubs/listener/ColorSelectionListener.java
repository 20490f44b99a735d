// Stand-in for the Takisoft colorpicker's OnColorSelectedListener (com.takisoft.colorpicker:colorpicker, not served), under the renamed package the app implements.
package listener;

public interface ColorSelectionListener {
    void onColorSelected(int color);
}
