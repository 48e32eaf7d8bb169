/*
 * A single no-argument hook; ServerLoader fires LoaderStartCallback's version on a background
 * thread.
 */
package b.b.e;

public interface StartCallback
{
	void onStart();
}
