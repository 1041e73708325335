/*
 * Loads a JSON array of movies from one URL on a background thread and turns it into titled
 * category rows of a nested home list. doInBackground fetches the body only on HTTP 200 and hands
 * it to parseResult, which fills ten MovieItem lists held in fields. onPostExecute runs on the UI
 * thread after doInBackground returns and reads those lists only on success. It appends one
 * VerticalItem row per category to the caller's list through movieArray and refreshes the adapter.
 * Both the filtering in parseResult and which rows appear depend on eplus.isOn(activity).
 */
package reg.phyochan.msubmoviechannel.app;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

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
import reg.phyochan.msubmoviechannel.Util.eplus;
import reg.phyochan.msubmoviechannel.activity.NewHomeUi;
import reg.phyochan.msubmoviechannel.adapter.MovieNestRecycleAdapter;
import reg.phyochan.msubmoviechannel.adapter.MovieRecycleAdapter;
import reg.phyochan.msubmoviechannel.adapter.item.MovieItem;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalItem;

import sakout.mehdi.StateViews.StateView;

/**
 * Takes one URL in execute and yields 1 on success or 0 on any failure; the Integer result carries
 * only that flag.
 */
public class NewReadJson extends AsyncTask<String, Void, Integer>
{

    private LottieAnimationView progress;
    private StateView mStatusPage;
    /**
     * Holds every entry with a non-empty raw title that passes the eplus-dependent filter; the
     * category lists below hold the same MovieItem objects, so one item can appear in several
     * rows.
     */
    private ArrayList<MovieItem> feedsList;
    private ArrayList<MovieItem> movie2019;
    private ArrayList<MovieItem> movie2018;
    private ArrayList<MovieItem> korea;
    private ArrayList<MovieItem> india;
    private ArrayList<MovieItem> animation;
    private ArrayList<MovieItem> porn;
    private ArrayList<MovieItem> comedy;
    private ArrayList<MovieItem> horror;
    private ArrayList<MovieItem> superhero;

   
    private MovieRecycleAdapter adapter;
    private MovieNestRecycleAdapter movieNestRecycleAdapter;

    private RecyclerView mRecyclerView;
    private Activity activity;

    private VerticalItem verticalItem;

    /**
     * The caller's row list, which also backs the nested adapter; rows are appended and never
     * cleared, so running the task again adds a second set after the first.
     */
    private ArrayList<VerticalItem> arrayListVertical;
    private String title;

    public NewReadJson(Activity activity, RecyclerView mRecyclerView, ArrayList<VerticalItem> arrayListVertical, LottieAnimationView progress) {
        this.activity = activity;
        this.arrayListVertical =arrayListVertical;
        this.mRecyclerView = mRecyclerView;
        this.progress = progress;

    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the request; onPostExecute hides the same view whatever the
        // outcome.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays 0 unless the status is 200 and parseResult returns normally, because any exception
        // skips the assignment of 1.
        Integer result = 0;
        HttpClient httpClient = new DefaultHttpClient();

        try {
            // Only the first argument is used; with no arguments the index error is caught below
            // and the task reports 0.
            HttpRequest request = new HttpGet(params[0]);
            request.addHeader("APIKEY", "YOUR_API_KEY");
            HttpResponse httpResponse = httpClient.execute((HttpUriRequest) request);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // readLine strips the line breaks, so the lines are concatenated into one string
                // for JSONArray.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                // Must come before result is set: a parse failure throws out of this block, so the
                // task reports 0 and onPostExecute never reads half-filled lists.
                parseResult(stringBuilder.toString());
                result = 1;
            } else {
                result = 0;
            }

        } catch (IOException e) {
            // Only I/O failures are logged; any other exception, including the one rethrown by
            // parseResult, is caught by the next clause without logging, and in both cases result
            // stays 0.
            Log.d("Exception", "File write failed: " + e.toString());
        } catch (Exception e) {
        } finally {
            // Closes the connection, and with it the response stream that the reader wraps.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

//Latest Movie, Category (2019|2018|Korea & Japan|India|Animation|+18|Comedy|Horror/Thriller|Super Hero)
    @Override
    protected void onPostExecute(Integer result_code) {
        progress.setVisibility(View.GONE);

        // Equals 1 only when parseResult completed, so the category lists used below are non-null
        // here.
        if (result_code == 1) {

            // The adapter is attached before any rows exist; each row added in the loop becomes
            // visible through the notifyDataSetChanged call that ends its iteration.
            movieNestRecycleAdapter = new MovieNestRecycleAdapter(activity,arrayListVertical);

            mRecyclerView.setAdapter(movieNestRecycleAdapter);

            // Index 0 matches no branch, so rows are added for indices 1 to 10 in this fixed
            // order; every iteration still notifies the adapter, including 0 and a skipped 18+
            // row.
            for (int i =0;i<11;i++){


                if (i==1){


                    // Kept in response order, while most category rows are shuffled in place
                    // first; each title's count is the list size, which shuffling leaves
                    // unchanged.
                    movieArray("Latest Movies ("+feedsList.size()+")",feedsList);


                }else if (i==2){

                    Collections.shuffle(movie2019);
                    movieArray("2019 Movies ("+movie2019.size()+")",movie2019);

                }else if (i==3){


                    Collections.shuffle(movie2018);

                    movieArray("2018 Movies ("+movie2018.size()+")",movie2018);

                }else if (i==4){

                    Collections.shuffle(korea);

                    movieArray("Korea & Japan Movies ("+korea.size()+")",korea);



                }else if (i==5){

                    Collections.shuffle(india);

                    movieArray("Bollywood Movies ("+india.size()+")",india);

                }else if (i==6){

                    Collections.shuffle(animation);

                    movieArray("Animation Movies ("+animation.size()+")",animation);



                }else if (i==7){

                    // While eplus.isOn(activity) is true no row is added at this index, though
                    // parseResult still fills the list.
                    if (!eplus.isOn(activity)){

                        Collections.shuffle(porn);
                        movieArray("18+ Movies ("+porn.size()+")",porn);



                    }
                }else if (i==8){

                    Collections.shuffle(comedy);
                    movieArray("Comedy Movies ("+comedy.size()+")",comedy);




                }else if (i==9){

                    Collections.shuffle(horror);
                    movieArray("Horror & Thriller Movies ("+horror.size()+")",horror);


                }else if (i==10){

                    // Not shuffled, so it keeps the order of the response.
                    movieArray("Super Hero Movies ("+superhero.size()+")",superhero);

                }
                movieNestRecycleAdapter.notifyDataSetChanged();



            }
            // A static view that NewReadJsonSeries sets to GONE on its own success, so the last of
            // the two tasks to succeed decides whether it shows.
            NewHomeUi.btnMore.setVisibility(View.VISIBLE);
            FancyToast.makeText(activity, "Success!",
                    FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
        } else {
            FancyToast.makeText(activity, "Server Error!",
                    FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        }
    }

    /**
     * Appends one row with this title over these movies. Calling setArrayList after add still
     * takes effect, because arrayListVertical holds the same row object.
     */
    private void movieArray(String title, ArrayList<MovieItem> movies) {

        // A new row object for each call; the verticalItem field only ever points at the most
        // recent one.
        verticalItem = new VerticalItem();

        verticalItem.setTitle(title);

        arrayListVertical.add(verticalItem);

            verticalItem.setArrayList(movies);

    }

    //True Zawgyi
    private void parseResult(String result) {
        try {
            JSONArray response = new JSONArray(result);
            // Created afresh on each parse, so items from an earlier response are not carried
            // over.
            feedsList = new ArrayList<MovieItem>();
            movie2019 = new ArrayList<MovieItem>();
            movie2018 = new ArrayList<MovieItem>();
            korea = new ArrayList<>();
            india = new ArrayList<>();
            animation = new ArrayList<>();
            porn = new ArrayList<>();
            comedy = new ArrayList<>();
            horror = new ArrayList<>();
            superhero = new ArrayList<>();

            MovieItem item;
            for (int i = 0; i < response.length(); i++) {
                // optJSONObject gives null for an element that isn't an object; the
                // NullPointerException from the next optString call bypasses the JSONException
                // handler, but doInBackground still catches it and reports 0.
                JSONObject movieMyanJSON = response.optJSONObject(i);
                item = new MovieItem();
                // Only title and year are passed through Rabbit.zg2uni, and only when
                // ZorU.isUnicode(activity) is true; every other field is stored as received.
                if (ZorU.isUnicode(activity)) {
                    item.setTitle(Rabbit.zg2uni(movieMyanJSON.optString("movietitle")));
                    item.setYear(Rabbit.zg2uni(movieMyanJSON.optString("movieyear")));
                } else {
                    item.setTitle(movieMyanJSON.optString("movietitle"));
                    item.setYear(movieMyanJSON.optString("movieyear"));
                }
                // optString returns an empty string for a missing key, so every setter gets a
                // non-null value.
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




                // Tests the raw title, not the converted one; an entry with an empty or missing
                // title goes into no list.
                if (!movieMyanJSON.optString("movietitle").equals("")){

                    // Without the flag each category test runs unconditionally, so year "2019",
                    // language "korea" and genres "Comedy, Horror" put one item into feedsList,
                    // movie2019, korea, comedy and horror.
                    if (!eplus.isOn(activity)) {

                        feedsList.add(item);

                        // Year and language are exact, case-sensitive matches on the raw fields,
                        // so "Korea" matches nothing.
                        if (movieMyanJSON.optString("movieyear").equals("2019")) {
                            movie2019.add(item);
                        }

                        if (movieMyanJSON.optString("movieyear").equals("2018")) {
                            movie2018.add(item);
                        }

                        if (movieMyanJSON.optString("language").equals("korea") || movieMyanJSON.optString("language").equals("japan")) {
                            korea.add(item);
                        }

                        if (movieMyanJSON.optString("language").equals("india")) {
                            india.add(item);
                        }

                        // Uses equals, so only a genre string of exactly "Animation" matches; the
                        // other genre tests use contains, so "Animation, Comedy" joins comedy but
                        // not animation.
                        if (movieMyanJSON.optString("moviegenres").equals("Animation")) {
                            animation.add(item);
                        }

                        // contains("18") also matches "18+" and any genre text holding those two
                        // digits.
                        if (movieMyanJSON.optString("moviegenres").contains("18")) {
                            porn.add(item);
                        }

                        if (movieMyanJSON.optString("moviegenres").contains("Comedy")) {
                            comedy.add(item);
                        }

                        if (movieMyanJSON.optString("moviegenres").contains("Horror") || movieMyanJSON.optString("moviegenres").contains("Thriller")) {
                            horror.add(item);
                        }

                        if (movieMyanJSON.optString("moviegenres").contains("Super Hero")) {
                            superhero.add(item);
                        }
                    }else if (eplus.isOn(activity)) {

                        // In this branch, a genre string holding "18+" keeps the item out of the
                        // latest, year, language, comedy and horror lists. The animation, "18" and
                        // super hero tests carry no such condition. onPostExecute adds no 18+ row
                        // while eplus.isOn is true.
                        if(!movieMyanJSON.optString("moviegenres").contains("18+")){
                            feedsList.add(item);
                        }

                        if (movieMyanJSON.optString("movieyear").equals("2019")&&!movieMyanJSON.optString("moviegenres").contains("18+")) {
                            movie2019.add(item);
                        }

                        if (movieMyanJSON.optString("movieyear").equals("2018")&&!movieMyanJSON.optString("moviegenres").contains("18+")) {
                            movie2018.add(item);
                        }

                        if ((movieMyanJSON.optString("language").equals("korea") || movieMyanJSON.optString("language").equals("japan"))&&!movieMyanJSON.optString("moviegenres").contains("18+")) {
                            korea.add(item);
                        }

                        if (movieMyanJSON.optString("language").equals("india")&&!movieMyanJSON.optString("moviegenres").contains("18+")) {
                            india.add(item);
                        }

                        if (movieMyanJSON.optString("moviegenres").equals("Animation")) {
                            animation.add(item);
                        }

                        if (movieMyanJSON.optString("moviegenres").contains("18")) {
                            porn.add(item);
                        }

                        if (movieMyanJSON.optString("moviegenres").contains("Comedy")&&!movieMyanJSON.optString("moviegenres").contains("18+")) {
                            comedy.add(item);
                        }

                        if ((movieMyanJSON.optString("moviegenres").contains("Horror") || movieMyanJSON.optString("moviegenres").contains("Thriller"))&&!movieMyanJSON.optString("moviegenres").contains("18+")) {
                            horror.add(item);
                        }

                        if (movieMyanJSON.optString("moviegenres").contains("Super Hero")) {
                            superhero.add(item);
                        }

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
