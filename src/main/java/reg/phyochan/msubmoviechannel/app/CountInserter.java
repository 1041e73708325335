/*
 * Sends one GET with an APIKEY header to the URL given to execute, and counts only status 200 as
 * success. Back on the UI thread it then opens downloadLink with ACTION_VIEW when one was given,
 * or else starts JWPlayerActivity with the stream, streamsd and title extras; any failure shows
 * "Server Error!".
 */
package reg.phyochan.msubmoviechannel.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

import reg.phyochan.msubmoviechannel.activity.JWPlayerActivity;

/**
 * Counts one view or download on the server, then opens the download link, or the player when
 * there is no link.
 */
public class CountInserter extends AsyncTask<String, Void, Integer>
{

    /**
     * Kept until onPostExecute, which uses it to start the next screen or show the toast.
     */
    private Activity activity;
    /**
     * downloadLink picks the outcome: null means play, any other value means open the link.
     */
    private String downloadLink, stream, streamSD, title;

    public CountInserter(Activity activity, String downloadLink, String stream, String streamSD, String title) {
        this.activity = activity;
        this.downloadLink = downloadLink;
        this.stream = stream;
        this.streamSD = streamSD;
        this.title = title;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays 0 on a non-200 status or any exception, which shows "Server Error!".
        Integer result = 0;
        HttpClient httpClient = new DefaultHttpClient();

        try {
            // execute must be given a URL; with no argument, params[0] throws inside the try, the
            // result stays 0 and the error toast shows.
            HttpRequest request = new HttpGet(params[0]);
            request.addHeader("APIKEY", "YOUR_API_KEY");
            HttpResponse httpResponse = httpClient.execute((HttpUriRequest) request);
            // Only an exact 200 counts; a 201 or 204 still ends as an error.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                result = 1;
            }
        } catch (Exception e) {
        } finally {
            // Closes the connection, which the unread response still holds.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result_code) {
        if (result_code == 1) {
            if (downloadLink != null) {
                // Uri.parse accepts any string; if no app handles the resulting link,
                // startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink)));
            } else {
                Intent intent = new Intent(activity, JWPlayerActivity.class);
                intent.putExtra("stream", stream);
                intent.putExtra("streamsd", streamSD);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        } else {
            FancyToast.makeText(activity, "Server Error!",
                    FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        }
    }
}
