/*
 * A checked exception that only wraps a cause; AppContext wraps every location-request failure in
 * it.
 */
package b.b.c;

public class RequestError extends Exception
{
	public RequestError(Throwable cause)
	{
		super(cause);
	}
}
