package app.folders3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dorlelor.cache.QueryProvider;

/**
 * Класс, обеспечивающий взаимодействие с базой данных, в частности выполнение запроса по
 * извлечению server_id для папки по id этой папки
 */
public final class FolderServerIdQuery implements QueryProvider.Query {
    /**
     * Set once in the constructor, so every execute call on this object queries the same folder.
     */
    public final long _id;

    /**
     * Конструктор получает нужный id к себе в поле
     * @param _id id конкретной папки, по которой нужно извлечь ее server_id
     */
    public FolderServerIdQuery(long _id) {
        // The id is bound as a decimal string argument. For example, 42 is passed as "42" rather
        // than built into the SQL text.
        this._id = _id;
    }

    /**
     * Метод, выполняющий SQL запрос по извлечению параметра <code>server_id</code> из таблицы
     * <code>folders</code>
     * @param db открытая база данных
     * @return server_id папки или null, если папка с таким id не найдена
     */
    @Override
    public Object execute(SQLiteDatabase db){

        /* Извлекаем server_id для папки, id которой мы указали при создании объекта данного класса.
        Курсор закрывается при выходе из блока, в том числе при ошибке
        */
        try (Cursor cursor = db.query("folders", new String[] {"server_id"}, "id = ?", new String[] {String.valueOf(this._id)}, null, null, null)) {

            // Проверка, нашлась ли папка с нужным id
            if (cursor.moveToFirst()) {

                // Если нашлась, то возвращаем server_id из той строки, которая сейчас в cursor
                return cursor.getString(0); // 0 – server_id единственный запрошенный столбец

            }
        }

        // если не найдена, то возвращаем null
        return null;
    }
}
