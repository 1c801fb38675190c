package app.http;

import java.io.Closeable;

/**
 * An HTTP response; closing it releases its body.
 */
public interface HttpResponse extends Closeable {
}
