package app.threads;

import concurrency.RunnableWrapper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Класс, реализующий интерфейс ThreadFactory задачи которого:
 *   1) получить Runnable с какой-то задачей;
 *   2) создать поток через {@link Executors#defaultThreadFactory()}, обернув задачу в
 *   RunnableWrapper, и задать потоку имя, указанное при создании объекта данного класса.
 *   Все потоки этой фабрики получают одно и то же имя.
 */
public final class PrefixedThreadFactory implements ThreadFactory{
    /**
     * Used as the whole thread name, not as a prefix, so every thread from this factory gets the
     * same name.
     */
    public final String namePrefix;
    /**
     * Threads come out non-daemon with normal priority. The default pool-style name is overwritten
     * in newThread.
     */
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    /**
     * Конструктор, принимающий имя для создаваемых потоков. Аргумент не может быть null
     * @param namePrefix строка, которая будет задана как имя каждого создаваемого потока
     */
    public PrefixedThreadFactory(@NonNull String namePrefix){
        // Not checked here. A null name makes Thread.setName throw NullPointerException in
        // newThread, not in this constructor.
        this.namePrefix = namePrefix;
    }

    /**
     * Метод создающий поток с задачей typeOfRunnable, и задающий ему имя, указанное
     * при создании объекта данного класса
     * @param typeOfRunnable задача, которая будет возложена на поток
     * @return возвращает поток с заданным именем и задачей
     */
    @Override @NonNull public Thread newThread(@NonNull Runnable typeOfRunnable){

        /*Оборачиваем задачу из typeOfRunnable в новый объект класса RunnableWrapper*/
        RunnableWrapper someWrapper = new RunnableWrapper(typeOfRunnable);

        // Создаем поток стандартной фабрикой, передав ему обернутую задачу
        Thread out = defaultFactory.newThread(someWrapper);

        // задаем потоку имя из namePrefix (конструктора данного класса)
        out.setName(namePrefix);

        // возвращаем поток с заданным именем и задачей
        return out;
    }

}
