/*
 * Fetches a JSON array of movies from one URL in the background and shows every entry with a
 * non-empty title in a single flat RecyclerView. During the request the loading indicator is shown
 * and the list is hidden. doInBackground reads the body only on HTTP 200, and parseResult builds
 * feedsList from it. onPostExecute then either installs a new MovieRecycleAdapter over that list
 * and reports the count, or hides the list and switches mStatusPage to its server error state.
 */
package reg.phyochan.msubmoviechannel.app;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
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
import org.json.JSONException;
import org.json.JSONObject;

import reg.phyochan.msubmoviechannel.Util.Rabbit;
import reg.phyochan.msubmoviechannel.Util.ZorU;
import reg.phyochan.msubmoviechannel.adapter.MovieRecycleAdapter;
import reg.phyochan.msubmoviechannel.adapter.item.MovieItem;

import sakout.mehdi.StateViews.StateView;

public class ReadJson extends AsyncTask<String, Void, Integer>
{

    private AVLoadingIndicatorView progress;
    private StateView mStatusPage;
    private ArrayList<MovieItem> feedsList;
    private MovieRecycleAdapter adapter;
    private RecyclerView mRecyclerView;
    private FragmentActivity activity;


    public ReadJson(FragmentActivity activity, RecyclerView mRecyclerView, StateView mStatusPage, AVLoadingIndicatorView progress) {
        this.mRecyclerView = mRecyclerView;
        this.activity = activity;
        this.mStatusPage = mStatusPage;
        this.progress = progress;
    }

    @Override
    protected void onPreExecute() {
       progress.show();
       // Hidden while the request runs; onPostExecute shows it again, then hides it once more only
       // on failure.
       mRecyclerView.setVisibility(View.GONE);

    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays 0 unless the status is 200 and parseResult returns normally; every exception is
        // caught below without logging.
        Integer result = 0;
        HttpClient httpClient = new DefaultHttpClient();

        try {
            // Only the first argument is used; with no arguments the index error is caught and the
            // task reports 0.
            HttpRequest request = new HttpGet(params[0]);
            request.addHeader("APIKEY", "YOUR_API_KEY");
            HttpResponse httpResponse = httpClient.execute((HttpUriRequest) request);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                // Must run before result is set, so a parse failure skips the assignment and the
                // failure branch runs.
                parseResult(stringBuilder.toString());
                result = 1;
            } else {
                result = 0;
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
        progress.hide();

        // Made visible before the outcome is known; the failure branch hides it again.
        mRecyclerView.setVisibility(View.VISIBLE);

        if (result_code == 1) {
            // A new adapter on each success, over the list parseResult just built.
            adapter = new MovieRecycleAdapter(activity, feedsList);
            mRecyclerView.setAdapter(adapter);
            // Tells the RecyclerView that changes to its content won't change its own size, so it
            // can skip a full layout pass for them.
            mRecyclerView.setHasFixedSize(true);

            // The count is read back from the adapter just installed, through the RecyclerView.
            FancyToast.makeText(activity, "Success! Movies Found -  "+mRecyclerView.getAdapter().getItemCount(),
                    FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();


        } else {
            FancyToast.makeText(activity, "Server Error!",
                    FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();

            mRecyclerView.setVisibility(View.GONE);
            // Switches the status view to the state named "servererror" while the list stays
            // hidden.
            mStatusPage.displayState("servererror");
        }
    }

    //True Zawgyi
    private void parseResult(String result) {
        try {
            JSONArray response = new JSONArray(result);
            // Recreated on each parse, so an earlier response's items are not carried over.
            feedsList = new ArrayList<>();
            MovieItem item;
            for (int i = 0; i < response.length(); i++) {
                // A non-object element gives null here; the NullPointerException that follows is
                // caught in doInBackground, which reports 0.
                JSONObject movieMyanJSON = response.optJSONObject(i);
                item = new MovieItem();
                // Only title and year go through Rabbit.zg2uni, and only when
                // ZorU.isUnicode(activity) is true; every other field is stored as received.
                if (ZorU.isUnicode(activity)) {
                    item.setTitle(Rabbit.zg2uni(movieMyanJSON.optString("movietitle")));
                    item.setYear(Rabbit.zg2uni(movieMyanJSON.optString("movieyear")));
                } else {
                    item.setTitle(movieMyanJSON.optString("movietitle"));
                    item.setYear(movieMyanJSON.optString("movieyear"));
                }
                item.setId(movieMyanJSON.optString("id"));
                item.setPhoto(movieMyanJSON.optString("image"));
                item.setQuality(movieMyanJSON.optString("quality"));
                item.setGenres(movieMyanJSON.optString("moviegenres"));
                item.setCategories(movieMyanJSON.optString("categories"));
                item.setLanguage(movieMyanJSON.optString("language"));
                item.setContent(movieMyanJSON.optString("content"));
                item.setId(movieMyanJSON.optString("id"));
                item.setDownloadCount(movieMyanJSON.optString("downloadcount"));
                item.setChannel(movieMyanJSON.optString("channelsource"));
                item.setFilesize(movieMyanJSON.optString("filesize"));
                item.setSdfilesize(movieMyanJSON.optString("sdfilesize"));
                item.setFhdfilesize(movieMyanJSON.optString("fhddfilesize"));
                item.setStream(movieMyanJSON.optString("stream"));
                item.setReview(movieMyanJSON.optString("review"));
                item.setViewCount(movieMyanJSON.optString("viewcount"));
                item.setDl1(movieMyanJSON.optString("dl1"));
                item.setDl2(movieMyanJSON.optString("dl2"));
                item.setDl3(movieMyanJSON.optString("dl3"));
                item.setDate(movieMyanJSON.optString("date"));
                item.setTrailer(movieMyanJSON.optString("trailer"));
                item.setStreamsd(movieMyanJSON.optString("streamsd"));
                item.setSddl1(movieMyanJSON.optString("sddl1"));
                item.setSddl2(movieMyanJSON.optString("sddl2"));
                item.setSddl3(movieMyanJSON.optString("sddl3"));
                item.setFhddl1(movieMyanJSON.optString("fhddl1"));
                item.setFhddl2(movieMyanJSON.optString("fhddl2"));
                item.setFhddl3(movieMyanJSON.optString("fhddl3"));
                item.setCover(movieMyanJSON.optString("cover"));


                // Tests the raw title, not the converted one; entries with an empty or missing
                // title are left out of the list.
                if (!movieMyanJSON.optString("movietitle").equals("")){

                    feedsList.add(item);


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Passed on, so that doInBackground reports a server error rather than a success.
            throw new RuntimeException(e);
        }
    }

}
