/*
 * Abstract source of URLConnections with one default factory for the whole process. The default is
 * created at class load and returned by a synchronized getter.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public abstract class UrlConnectionFactory {

  private static UrlConnectionFactory factory = new DefaultUrlConnectionFactory(0);

  public UrlConnectionFactory() {}

  public static synchronized UrlConnectionFactory getInstance() {
    return factory;
  }

  /**
   * Subclasses decide how the URL and the string argument shape the connection.
   */
  public abstract URLConnection openConnection(URL url, String str) throws IOException;

  public UrlConnectionFactory(int variant) {}
}
