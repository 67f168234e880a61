/*
 * Performs one blocking HTTP call with HttpURLConnection and turns each outcome into an
 * HttpResponse instead of throwing. execute checks connectivity through the network monitor, picks
 * GET or POST by whether the body is empty, applies fixed and caller headers, writes the body,
 * then maps the status code to a response. Failures become codes: 408 for a connect timeout, -1
 * for other I/O errors including no network, and -2 for anything else. The connection is closed in
 * finally.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.network.HttpResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

public final class HttpRequest{
	private static final String TAG = "mol_httprequest";
	private final Context context;
	private final NetworkMonitor networkMonitor;
	/**
	 * Kept so disconnect can close it from the finally block; stays null if execute fails before
	 * the connection is opened.
	 */
	private HttpURLConnection connection;
	private String url;
	private final String body;
	private Header[] headers;
	public HttpRequest(Context context,String url,	Header[] headers,	String requestbody){
		super();
		 this.context=context;
		 networkMonitor=NetworkMonitor.getInstance(this.context);
		 this.url=url;
		 this.body=requestbody;
		 this.headers=headers;
	}
	private static void log(String msg) {
		Logger2.logDebug(TAG, msg);
	}

	private void stop (){
		disconnect();
	}
	private void cancel (){
		disconnect();
	}
	private void disconnect(){
		try {
			if(this.connection!=null){
				this.connection.disconnect();
			}
		} catch (Exception e) {
			if(Logger2.debugEnabled)e.printStackTrace();
		}
	}
	public final HttpResponse execute() {
		try {
			boolean connected = networkMonitor.checker.isConnected();
			if (connected) {
				String urlstring=url;
				final String requestbody=body;
				Logger2.logDebug("mol_NetworkManager","==open urlconnection== : " + urlstring);
				final HttpURLConnection httpurlconnection=(HttpURLConnection)new URL(urlstring).openConnection();
				String requestmethod=TextUtils.isEmpty(requestbody)?"GET":"POST";
				httpurlconnection.setRequestMethod(requestmethod);
				httpurlconnection.setRequestProperty("Accept", "*/*");
				httpurlconnection.setConnectTimeout(20000);
				httpurlconnection.setRequestProperty("Charset", "UTF-8");
				httpurlconnection.setRequestProperty("User-Agent", "android/1.2.3");
				httpurlconnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
				httpurlconnection.setDoInput(true);
				httpurlconnection.setUseCaches(false);
				// Redirects are not followed, so a 302 reaches the switch below and its Location
				// header is returned to the caller.
				httpurlconnection.setInstanceFollowRedirects(false);
				this.connection=httpurlconnection;
				// Applied after the defaults, so a caller header with the same name, such as
				// Content-Type, replaces the default value.
				if(headers!=null){
					for (int i = 0; i < headers.length; i++) {
						httpurlconnection.setRequestProperty(headers[i].getName(), headers[i].getValue());
					}
				}
				if(!TextUtils.isEmpty(this.body)){
					httpurlconnection.setDoOutput(true);
					OutputStream out=httpurlconnection.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.flush();
					out.close();
				}
				int httpcode = 0;
				// A failed first read of the status is retried once; if the retry also throws, the
				// outer handlers map it to -1 or -2.
				try {
					httpcode=httpurlconnection.getResponseCode();
				} catch (Exception e) {
					httpcode=httpurlconnection.getResponseCode();
				}
				Logger2.logDebug(TAG, "== Response info ==httpcode:" + httpcode+"==mes:"+httpurlconnection.getResponseMessage());
				HttpResponse resp=null;
				// Only 200 reads the body and 400, 401 and 404 read the error stream; any other
				// code, e.g. 500, yields the text httpcode:500.
				switch (httpcode) {
				case 200:
					resp=new HttpResponse(httpcode, "OK",AppUtils.readStreamToString(httpurlconnection.getInputStream()));
					break;
				case 302:
					resp=new HttpResponse(httpcode, httpurlconnection.getHeaderField("Location"));
					break;
				case 400:
				case 401:
				case 404:
					resp=new HttpResponse(httpcode, AppUtils.readStreamToString(httpurlconnection.getErrorStream()));
					break;
				default:
					resp=new HttpResponse(httpcode, "httpcode:"+httpcode);
					break;
				}
				return resp;
			} else {
				IOException ie = new IOException("no network connect");
				// Caught by the IOException handler below, so a missing network yields status -1
				// with the message no network connect.
				throw ie;
			}
		} catch (final ConnectTimeoutException e) {
			return new HttpResponse(HttpStatus.SC_REQUEST_TIMEOUT, e.getMessage());
		} catch (final java.io.IOException e) {
			if(Logger2.debugEnabled)e.printStackTrace();
			return new HttpResponse(-1, e.getMessage());
		} catch (final Exception e) {
			if(Logger2.debugEnabled)e.printStackTrace();
			return new HttpResponse(-2, e.getMessage());
		}finally{
			disconnect();
		}
	}
}
