package b.b.e;

public interface a_2
{
	void a();
}
