package b.b.e;

public interface b_2
{
	void a(long count, long total);
}
