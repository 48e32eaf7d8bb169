/*
 * Encodes bytes with java.util's standard Base64 alphabet, adds no line breaks, and returns the
 * encoded characters as bytes.
 */
package crypto.encoding;

import java.util.Base64;

public class Base64Codec
{
	public static byte[] encode(byte[] data)
	{
		return Base64.getEncoder().encode(data);
	}
}
