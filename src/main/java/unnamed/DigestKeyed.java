package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key that can write itself into a {@link MessageDigest} and that defines {@link Object#equals}
 * and {@link Object#hashCode}.
 */
public interface DigestKeyed {
  /**
   * Shared charset for implementations that write strings into the digest.
   */
  Charset utf8 = Charset.forName("UTF-8");

  /**
   * Implementations must write the same bytes for keys that are equal.
   */
  void updateDigest(MessageDigest digest);

  @Override
  boolean equals(Object other);

  @Override
  int hashCode();
}
