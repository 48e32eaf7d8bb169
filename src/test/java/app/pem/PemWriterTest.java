/*
 * Checks that PemWriter wraps the Base64 body at 64 characters. 75 zero bytes encode to 100 "A"
 * characters (75 / 3 × 4), which split into lines of 64 and 36 between the BEGIN and END lines,
 * each ending in the platform line separator.
 */
package app.pem;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

public class PemWriterTest
{
	@Test
	public void writesBodyInLinesOf64() throws Exception
	{
		StringWriter out = new StringWriter();
		PemWriter writer = new PemWriter(out);
		writer.writeObject(new PemObject("TEST", new byte[75]));
		writer.close();
		String n = System.lineSeparator();
		assertEquals("-----BEGIN TEST-----" + n + "A".repeat(64) + n + "A".repeat(36) + n + "-----END TEST-----" + n, out.toString());
	}
}
