package b.b.c;

public class a_2 extends Exception
{
	public a_2(Throwable cause)
	{
		super(cause);
	}
}
