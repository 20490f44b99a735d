package app.folders3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.dorlelor.cache.QueryProvider;

/**
 * Класс, обеспечивающий взаимодействие с базой данных, в частности выполнение запроса по
 * обновлению параметра integrate для папки с данным id
 */
public final class FolderIntegrateUpdate implements QueryProvider.Query {
    /**
     * The folder id that the WHERE clause matches. It is not checked for existence, and a missing
     * folder simply updates no rows.
     */
    public final long _id;
    public final boolean integrate;

    /**
     * Конструктор получает id папки и новое значение параметра integrate
     * @param _id id папки, данные которой требуется обновить
     * @param integrate новое значение параметра integrate для данной папки
     */
    public FolderIntegrateUpdate(long _id, boolean integrate) {
        this._id = _id;
        // ContentValues stores the boolean as 1 or 0 in the integrate column.
        this.integrate = integrate;
    }

    /**
     * Метод, выполняющий SQL запрос по обновлению параметра integrate для папки
     * <code>folders</code>
     * @param db открытая база данных
     * @return число обновленных строк
     */
    @Override
    public Object execute(SQLiteDatabase db){

        /* Создаем объект класса ContentValues с парами в формате "имя столбца" - "значение в нем"
        */
        ContentValues cv = new ContentValues();

        // Добавляем в соответствие параметр и данные
        cv.put("integrate", this.integrate);

        // Дополним запрос логическим условием
        String where = "id = ?";

        // Значение для условия – id нужной папки
        String whereArgs = String.valueOf(this._id);


        // Выполняем запрос на обновление выделенной папки, и получаем число обновленных строк
        int updated = db.update("folders", cv, where, new String[] {whereArgs});

        // Boxed to Integer. 0 means no folder has this id, and more than 1 is only possible if id
        // is not unique in folders.
        return updated;
    }
}
