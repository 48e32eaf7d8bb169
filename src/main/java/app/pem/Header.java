/*
 * Holds one PEM header line as a name and value; equality compares both fields, treating two nulls
 * as equal.
 */
package app.pem;

public class Header
{
	public String name;
	public String value;

	@Override
	public int hashCode()
	{
		// A null field counts as 1 in the hash.
		int hash = (value == null) ? 1 : value.hashCode();
		hash *= 31;
		return hash + ((name == null) ? 1 : name.hashCode());
	}

	public final boolean safeEquals(String s1, String s2)
	{
		return (s1 == s2) || (s1 != null && s2 != null && s1.equals(s2));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Header)) return false;
		Header other = (Header) o;

		return (other == this || (safeEquals(name, other.name) && safeEquals(value, other.value)));
	}
}
