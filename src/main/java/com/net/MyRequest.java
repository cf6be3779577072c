/*
 * Performs one HTTP request with HttpURLConnection when run as a Runnable, and passes the whole
 * response body as a String to HttpNotify.notifyResult with the caller's id. Headers added through
 * addHeader are applied before connecting. GET sends the content as a query string, and POST
 * writes it as the request body.
 */
package com.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public class MyRequest implements Runnable{
	public final static String GET="GET";
	public final static String POST="POST";
	public final static String HEAD="HEAD";
	
	final static String DEBUG_TAG="debug";
	
	private HttpNotify notify;
	private String mUrl,mContent,method;
	private Hashtable<String,String> headtable=new Hashtable<String,String>();
	private String heads;
	
    int  id;
	public MyRequest(HttpNotify noty,int id,String url,String content,String method){
		this.notify=noty;
		this.mContent=content;
		this.mUrl=url;
		setMethod(method);
		this.id=id;
	}
	

    public void addHeader(String key,String value){
    	headtable.put(key, value);
    }
	
	public String getHeads() {
		return heads;
	}


	void setAgent(boolean flag){  
	}   
	public String getURL(){
		return this.mUrl;
	}
	
	public void run(){
		openRequest();
	}
	private void openRequest(){
		URL  url=null;
    	try{ 
    		if((this.method.equals(GET))&&(mContent.length()>0)){
    			this.mUrl=this.mUrl+'?'+mContent;
    		}
    		url=new URL(this.mUrl);
    	}catch(MalformedURLException ml){
    		// A malformed URL leaves url null, so nothing is sent and notify is never called.
    		Log.e(DEBUG_TAG, "MalformedURLException");
    	}
    	if(url!=null){
    	    try{
    	    	HttpURLConnection  urlConn=(HttpURLConnection)url.openConnection();
               // Connect timeout of one second; no read timeout is set.
               urlConn.setConnectTimeout(1000);
    	       urlConn.setRequestMethod(method);
    	       Enumeration<String> enu=this.headtable.keys();
    	       while(enu.hasMoreElements()){
    	    	  String key=enu.nextElement();
    	    	  String value=this.headtable.get(key);
    	    	  urlConn.setRequestProperty(key, value);
    	       } 
    	       
    	       if(this.method.equals(POST)){
    	    	   urlConn.setDoOutput(true);
    	    	   urlConn.setDoInput(true);
    	    	   urlConn.setUseCaches(false);
    	    	   urlConn.setInstanceFollowRedirects(true);
    	    	   }
    	       urlConn.connect();
    	       
    	       if(this.method.equals(POST)){
    	    	   DataOutputStream   out   =  new  DataOutputStream(urlConn.getOutputStream());   
    	    	   // writeBytes sends only the low eight bits of each char of the content.
    	    	   out.writeBytes(mContent);   
    	    	   out.flush();   
    	    	   out.close();  
    	    	   }
    	       
    	       InputStream  is=urlConn.getInputStream();
               BufferedReader  reader=new BufferedReader(new InputStreamReader(is));
               String inputLine=null;
               String   resultData="";
               while((inputLine=reader.readLine())!=null){
            	   // readLine strips line endings and each line gets "\n" back, so a one-line body
            	   // ok is delivered as "ok\n".
            	   resultData+=inputLine+"\n";
               }
               reader.close();
               // Runs on the thread executing this request and only on success; an IOException
               // skips it and is just printed.
               notify.notifyResult(this.id, resultData);
               urlConn.disconnect();
    	    }catch(IOException e){
    	    	System.out.println("MyRequest  e  "+e);
    	    }
       }
    
	}
	
	private void setMethod(String m){
		this.method=m;
	}
}
