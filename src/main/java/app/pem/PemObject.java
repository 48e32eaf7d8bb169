/*
 * Carries the type label, header list and raw bytes of one PEM block for PemWriter.
 */
package app.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject implements PemObjectGenerator
{
	public static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());
	
    public String  type;
    public List    headers;
    public byte[]  content;

    public PemObject(String type, byte[] content)
    {
        this.type = type;
        // New objects start with no headers, in a list that rejects changes.
        this.headers = Collections.unmodifiableList(EMPTY_HEADERS);
        this.content = content;
    }

    public PemObject normalize()
    {
        return this;
    }
}
