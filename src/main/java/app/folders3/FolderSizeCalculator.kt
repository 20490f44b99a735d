/*
 * Runs as a QueryProvider query that reports a byte total for a folder. It adds up the lengths of
 * the folder's files that pass FolderRepository.FilePredicate. It then adds the length() of the
 * entry that repository.pathBuilder joins from basePath and folderName.
 */
package app.folders3

import android.database.sqlite.SQLiteDatabase
import app.dorlelor.cache.QueryProvider
import java.io.File
import ListUtils.ArrayFormat
import sequences.FileIterator
import sequences.SequenceUtils

class FolderSizeCalculator(
    @JvmField val folder: File,
    @JvmField val repository: FolderRepository,
    @JvmField val folderName: String,
) : QueryProvider.Query<Long> {
    override fun execute(database: SQLiteDatabase): Long {
        val repository = this.repository
        // A null listFiles() result, such as a missing folder, becomes an empty array, so the file
        // sum stays 0.
        val files = folder.listFiles().orEmpty()
        val filtered = SequenceUtils.filter(
            ArrayFormat.toSequence(files),
            FolderRepository.FilePredicate.INSTANCE
        )
        val iterator = FileIterator(filtered)
        var size = 0L
        while (iterator.hasNext()) {
            val attachment = iterator.next()
            size += attachment.length()
        }
        // With files of 100 and 50 bytes and a joined entry of 10, the result is 160.
        return size + repository.pathBuilder.join(
            repository.basePath,
            folderName,
        ).length()
    }
}
