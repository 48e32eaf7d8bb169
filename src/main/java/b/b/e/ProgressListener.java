/*
 * Receives progress as an amount done out of a total; ServerLoader passes -1 as the total when the
 * download length is unknown.
 */
package b.b.e;

public interface ProgressListener
{
	void onProgress(long count, long total);
}
