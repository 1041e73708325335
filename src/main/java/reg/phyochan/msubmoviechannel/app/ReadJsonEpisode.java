/*
 * Fetches one series' episode list over HTTP off the main thread and shows it in the given
 * RecyclerView, or shows an error toast and the status page's "errorEpisode" state. onPreExecute
 * shows the spinner and hides the list, doInBackground downloads and parses into feedsList and
 * returns 1 or 0, and onPostExecute picks the outcome on the main thread. feedsList is written
 * only in the background step and read only when the result is 1. The task must be executed with
 * the URL as its first parameter.
 */
package reg.phyochan.msubmoviechannel.app;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import reg.phyochan.msubmoviechannel.adapter.EpisodeRecycleAdapter;
import reg.phyochan.msubmoviechannel.adapter.item.EpisodeItem;

import sakout.mehdi.StateViews.StateView;

/**
 * Loads one series' episodes into a single list. On failure it swaps the list for the
 * "errorEpisode" state.
 */
public class ReadJsonEpisode extends AsyncTask<String, Void, Integer>
{

    private AVLoadingIndicatorView progress;
    private StateView mStatusPage;
    /**
     * Filled by parseResult on the background thread; AsyncTask makes those writes visible to
     * onPostExecute, which reads the list only after a result of 1.
     */
    private ArrayList<EpisodeItem> feedsList;
    private RecyclerView mRecyclerView;
    private Activity activity;

    /**
     * The task keeps the caller's views and activity and updates them in its main-thread
     * callbacks; as with any AsyncTask, one instance can be executed only once.
     */
    public ReadJsonEpisode(Activity activity, RecyclerView mRecyclerView, StateView mStatusPage, AVLoadingIndicatorView progress) {
        this.activity = activity;
        this.mRecyclerView = mRecyclerView;
        this.mStatusPage = mStatusPage;
        this.progress = progress;
    }

    @Override
    protected void onPreExecute() {
        progress.show();
        // Hidden for the whole load so earlier content is not visible behind the spinner.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays 0 on a non-200 status, bad JSON or any other exception.
        Integer result = 0;
        HttpClient httpClient = new DefaultHttpClient();

        try {
            // Only params[0] is used; calling execute with no URL throws inside the try, so the
            // task ends with result 0.
            HttpRequest request = new HttpGet(params[0]);
            request.addHeader("APIKEY", "YOUR_API_KEY");
            // The cast is needed because HttpClient.execute takes an HttpUriRequest, which HttpGet
            // is.
            HttpResponse httpResponse = httpClient.execute((HttpUriRequest) request);

            // Any other status, such as 404 or 500, skips reading the body and leaves result at 0.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // readLine drops line breaks, so lines are joined directly; JSON tolerates this
                // because breaks between tokens are only whitespace.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                parseResult(stringBuilder.toString());
                // Set after parsing, so a parse exception leaves the result at 0 even though the
                // status was 200.
                result = 1;
            }
        } catch (Exception e) {
        } finally {
            // Closes the connection, and with it the response stream that the reader wraps.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result_code) {
        // The spinner is hidden on both outcomes.
        progress.hide();

        if (result_code == 1) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is made on each success over the freshly parsed list.
            mRecyclerView.setAdapter(new EpisodeRecycleAdapter(activity, feedsList));
        } else {
            FancyToast.makeText(activity, "Server Error!",
                    FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            mRecyclerView.setVisibility(View.GONE);
            // The list stays GONE from onPreExecute, so only the state page shows.
            mStatusPage.displayState("errorEpisode");
        }
    }

    private void parseResult(String result) throws Exception {
        // A body that is not a JSON array, such as an object, throws here, and doInBackground
        // turns that into result 0.
        JSONArray response = new JSONArray(result);
        feedsList = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            // optJSONObject yields null for an entry that is not an object; the next line then
            // throws, which fails the whole load rather than skipping that entry.
            JSONObject episodeJSON = response.optJSONObject(i);
            // Entries without an episodetitle are skipped.
            if (!episodeJSON.optString("episodetitle").equals("")) {
                EpisodeItem item = new EpisodeItem();
                // optString returns "" for a missing key, so an item can have an empty stream or
                // streamsd while still having a title.
                item.setTitle(episodeJSON.optString("episodetitle"));
                item.setStream(episodeJSON.optString("stream"));
                item.setStreamsd(episodeJSON.optString("streamsd"));
                feedsList.add(item);
            }
        }
    }

}
