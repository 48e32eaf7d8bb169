/*
 * Callback for a request that answers with a JSON array: either the parsed array or the wrapped
 * failure.
 */
package b.b.e;

import org.json.JSONArray;

public interface JSONArrayListener
{
	void onResponse(JSONArray response);

	void onError(b.b.c.RequestError error);
}
