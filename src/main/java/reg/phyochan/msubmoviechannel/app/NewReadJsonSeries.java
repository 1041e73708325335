/*
 * Fetches a JSON array of series from one URL in the background and shows it in a nested list as
 * three titled rows: all series, Korean and English. doInBackground reads the body only on HTTP
 * 200 and passes it to parseResult, which fills feedsList, korea and english. onPostExecute runs
 * on the UI thread, appends VerticalSeriesItem rows to the caller's list and refreshes the adapter
 * after each one. The result flag is 1 only when the request and the parse both finish without an
 * exception.
 */
package reg.phyochan.msubmoviechannel.app;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import reg.phyochan.msubmoviechannel.activity.NewHomeUi;
import reg.phyochan.msubmoviechannel.adapter.SerieNestRecycleAdapter;
import reg.phyochan.msubmoviechannel.adapter.SeriesRecycleAdapter;
import reg.phyochan.msubmoviechannel.adapter.item.SerieItem;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalSeriesItem;

import sakout.mehdi.StateViews.StateView;

public class NewReadJsonSeries extends AsyncTask<String, Void, Integer>
{

    private LottieAnimationView progress;
    private StateView mStatusPage;
    private List<SerieItem> feedsList;
    private List<SerieItem> korea;
    private List<SerieItem> english;
    private SeriesRecycleAdapter adapter;
    private SerieNestRecycleAdapter serieNestRecycleAdapter;


    private RecyclerView mRecyclerView;
    private Activity activity;

    private VerticalSeriesItem verticalSeriesItem;

    /**
     * The caller's row list, shared with the adapter; rows are appended and never removed, so a
     * second run adds three more.
     */
    private List<VerticalSeriesItem> arrayListVertical;


    public NewReadJsonSeries(Activity activity, RecyclerView mRecyclerView, List<VerticalSeriesItem> arrayListVertical, LottieAnimationView progress) {
        this.progress = progress;
        this.mRecyclerView = mRecyclerView;
        this.arrayListVertical = arrayListVertical;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Any exception leaves this at 0, including a missing URL argument or the rethrown parse
        // error, and none is logged.
        Integer result = 0;
        HttpClient httpClient = new DefaultHttpClient();

        try {
            HttpRequest request = new HttpGet(params[0]);
            request.addHeader("APIKEY", "YOUR_API_KEY");
            HttpResponse httpResponse = httpClient.execute((HttpUriRequest) request);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // readLine strips the line breaks, so the lines are joined into one string for
                // JSONArray.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                // Runs before result is set, so a parse failure skips the assignment and the task
                // reports 0.
                parseResult(stringBuilder.toString());
                result = 1;
            } else {
                result = 0;
            }

        }catch (Exception e) {
        } finally {
            // Closes the connection, and with it the response stream that the reader wraps.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

    // Latest Series, Category (Korea|English)
    @Override
    protected void onPostExecute(Integer result_code) {
        progress.setVisibility(View.GONE);

        if (result_code == 1) {

            serieNestRecycleAdapter = new SerieNestRecycleAdapter(activity,arrayListVertical);

            mRecyclerView.setAdapter(serieNestRecycleAdapter);

            // Index 0 adds nothing; rows come from indices 1 to 3, each followed by a full adapter
            // refresh.
            for (int i =0;i<4;i++){

                if (i==1){

                    verticalSeriesItem = new VerticalSeriesItem();
                    // The latest row keeps response order.
                    verticalSeriesItem.setTitle("Latest Series ("+feedsList.size()+")");
                    arrayListVertical.add(verticalSeriesItem);
                    verticalSeriesItem.setArrayList(feedsList);

                }else if (i==2){

                    verticalSeriesItem = new VerticalSeriesItem();
                    // The count is taken before the shuffle, which only reorders in place and so
                    // leaves the size unchanged.
                    verticalSeriesItem.setTitle("Korea Series ("+korea.size()+")");
                    Collections.shuffle(korea);
                    arrayListVertical.add(verticalSeriesItem);
                    verticalSeriesItem.setArrayList(korea);

                }else if (i==3){

                    verticalSeriesItem = new VerticalSeriesItem();
                    verticalSeriesItem.setTitle("English Series ("+english.size()+")");
                    // The English row is not shuffled and keeps response order.
                    arrayListVertical.add(verticalSeriesItem);
                    verticalSeriesItem.setArrayList(english);

                }

                serieNestRecycleAdapter.notifyDataSetChanged();



            }

            // Hidden on success, whereas NewReadJson shows the same static button on its own
            // success.
            NewHomeUi.btnMore.setVisibility(View.GONE);

        } else {
            // Failure shows only a toast; no rows are added and the RecyclerView keeps whatever
            // adapter it had.
            FancyToast.makeText(activity, "Server Error!",
                    FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();

        }
    }


    //True Zawgyi
    private void parseResult(String result) {
        try {
            JSONArray response = new JSONArray(result);
            // Recreated on each parse, so an earlier response's items are not carried over.
            feedsList = new ArrayList<>();
            korea = new ArrayList<>();
            english = new ArrayList<>();

            SerieItem item;
            for (int i = 0; i < response.length(); i++) {
                // A non-object element gives null here, and the NullPointerException that follows
                // is caught in doInBackground, which reports 0.
                JSONObject seriesMyanJSON = response.optJSONObject(i);
                item = new SerieItem();
                // Only title and year go through Rabbit.zg2uni, and only when
                // ZorU.isUnicode(activity) is true.
                if (ZorU.isUnicode(activity)) {
                    item.setTitle(Rabbit.zg2uni(seriesMyanJSON.optString("seriestitle")));
                    item.setYear(Rabbit.zg2uni(seriesMyanJSON.optString("seriesyear")));
                } else {
                    item.setTitle(seriesMyanJSON.optString("seriestitle"));
                    item.setYear(seriesMyanJSON.optString("seriesyear"));
                }
                item.setId(seriesMyanJSON.optString("id"));
                item.setPhoto(seriesMyanJSON.optString("image"));
                item.setQuality(seriesMyanJSON.optString("quality"));
                item.setGenres(seriesMyanJSON.optString("seriesgenres"));
                item.setLanguage(seriesMyanJSON.optString("language"));
                item.setReview(seriesMyanJSON.optString("review"));
                item.setEpisode(seriesMyanJSON.optString("episodenumber"));
                item.setSeason(seriesMyanJSON.optString("seasonnumber"));
                item.setChannel(seriesMyanJSON.optString("channelsource"));
                item.setDate(seriesMyanJSON.optString("date"));
                item.setTrailer(seriesMyanJSON.optString("trailer"));
                item.setCover(seriesMyanJSON.optString("cover"));



                // Tests the raw title; every titled entry goes into feedsList, whatever its
                // language.
                if (!seriesMyanJSON.optString("seriestitle").equals("")){


                    feedsList.add(item);

                    // Exact, case-sensitive matches, so an entry joins at most one of korea and
                    // english; any other language appears only in the latest row.
                    if (seriesMyanJSON.optString("language").equals("korea")){
                        korea.add(item);
                    }

                    if (seriesMyanJSON.optString("language").equals("english")){
                        english.add(item);
                    }



                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Passed on, so that doInBackground reports a server error rather than a success.
            throw new RuntimeException(e);
        }
    }

}
