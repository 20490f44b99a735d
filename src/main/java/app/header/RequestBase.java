package app.header;

/**
 * Base of the request records: the method (or name) a record stands for and its status, -1 while
 * none is known.
 */
public abstract class RequestBase {
    public String method;
    public int status;
}
