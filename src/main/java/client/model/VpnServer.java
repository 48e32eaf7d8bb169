/*
 * A Serializable server record, so ServerLoader can pass it to ServerActivity as an Intent extra;
 * toString gives the list label and the window title.
 */
package client.model;

import java.io.Serializable;

public class VpnServer implements Serializable
{
	public String ip;
	public String countryLong;
	public String city;
	public String configData;

	@Override
	public String toString()
	{
		return countryLong + (city == null ? "" : " " + city) + " " + ip;
	}
}
