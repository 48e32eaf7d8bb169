/*
 * An empty interface that requires no methods of any type implementing it.
 */
package app.pem;

public interface PemObjectGenerator
{
}
