package b.b.e;

import org.json.JSONArray;

public interface c_2
{
	void a(JSONArray response);

	void a(b.b.c.a_2 error);
}
