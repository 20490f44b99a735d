package app.folders3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.dorlelor.cache.QueryProvider;

/**
 * Класс, обеспечивающий взаимодействие с базой данных, в частности выполнение запроса по
 * обновлению поля last_updated для папки с данным id
 */
public final class FolderTimestampUpdate implements QueryProvider.Query {
    public final long _id;
    /**
     * Written as given. Nothing compares it with the stored value, so an older value overwrites a
     * newer one.
     */
    public final long last_updated;

    /**
     * Конструктор получает нужный id к себе в поле и новое значение last_updated
     * @param _id id конкретной папки, данные которой требуется обновить
     * @param last_updated значение, которое требуется установить для этой папки
     */
    public FolderTimestampUpdate(long _id, long last_updated){
        // Neither argument is validated. Negative or zero values are stored unchanged.
        this._id = _id;
        this.last_updated = last_updated;
    }

    /**
     * Метод, выполняющий SQL запрос по обновлению параметра last_updated для папки
     * <code>folders</code>
     * @param db открытая база данных
     * @return информацию о числе строк с папками, в которых данные были обновлены
     */
    @Override
    public Object execute(SQLiteDatabase db) {

        /* Создаем объект класса ContentValues с парами в формате "имя столбца" - "значение в нем"
        */
        ContentValues cv = new ContentValues();

        // Добавляем в соответствие параметр и данные
        cv.put("last_updated", this.last_updated);

        // Дополним запрос логическим условием
        String where = "id = ?";

        // Значение для условия – id нужной папки
        String whereArgs = String.valueOf(this._id);


        // Выполняем запрос на обновление выделенной папки, и получаем число обновленных строк
        int updated = db.update("folders", cv, where, new String[] {whereArgs});

        // Boxed to Integer. 0 means no folder with this id exists, so callers must check it to
        // detect a missing folder.
        return updated;
    }
}
