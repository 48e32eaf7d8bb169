/*
 * Writes a PemObject as text: a BEGIN line with its type, any headers followed by a blank line,
 * the Base64 content split into lines, then an END line; the generator passed in must be a
 * PemObject.
 */
package app.pem;

import crypto.encoding.Base64Codec;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

public class PemWriter extends BufferedWriter
{
	public char[] lineBuffer = new char[64];

	public PemWriter(Writer out)
	{
		super(out);
	}

	public void writeObject(PemObjectGenerator objGen) throws IOException
	{
		PemObject obj = (PemObject) objGen;
		obj.normalize();

		write("-----BEGIN " + obj.type + "-----");
		newLine();

		if (!obj.headers.isEmpty())
		{
			for (Iterator i = obj.headers.iterator(); i.hasNext();)
			{
				Header hdr = (Header) i.next();

				write(hdr.name);
				write(": ");
				write(hdr.value);
				newLine();
			}

			// A blank line separates the headers from the encoded body.
			newLine();
		}

		byte[] contents = Base64Codec.encode(obj.content);

		// Write the encoded content in lines of at most 64 characters
		for (int i = 0; i < contents.length; i += lineBuffer.length)
		{
			int index = 0;

			// Stops at 64 characters or at the end of the data; for example, 100 encoded bytes
			// give lines of 64 and 36.
			while (index != lineBuffer.length && (i + index) < contents.length)
			{
				lineBuffer[index] = (char) contents[i + index];
				index++;
			}

			write(lineBuffer, 0, index);
			newLine();
		}

		write("-----END " + obj.type + "-----");

		newLine();
	}
}
