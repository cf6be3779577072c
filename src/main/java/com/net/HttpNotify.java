/*
 * Receives a request id and its result, and holds byte constants 0 to 9 plus "YES" and "NO"
 * strings.
 */
package com.net;

public interface HttpNotify {
	public final byte  FIRST=0;
	public final byte  SECOND=1;
	public final byte  THIRD=2;
	public final byte  FOURTH=3;
	public final byte  FIFTH=4;
	public final byte  SIXTH=5;
	public final byte  SEVENTH=6;
	public final byte  EIGHTH=7;
	public final byte  NINTH=8;
	public final byte  TENTH=9;
	
	public final static String YES="YES";
	public final static String NO="NO";
	
	public  void notifyResult(int id,Object result);
	
}
