package app.http;

/**
 * One HTTP request made ready to run.
 */
public interface HttpCall {
}
