/*
 * Lists other apps. A RecyclerView built in code becomes the whole content view, and a Volley GET
 * fetches a JSON object. Each element of its more_apps array becomes a DataMoreApp, and the list
 * gets an adapter only after the loop finishes. On a network error or a malformed entry the stack
 * trace is printed and the screen stays empty.
 */
package com.solsalor.hgtriks.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.solsalor.hgtriks.Adapters.MoreAppAdapter;
import com.solsalor.hgtriks.Data.DataMoreApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MorandroidtipsmaineApp extends AppCompatActivity {
    private final ArrayList<DataMoreApp> moreApps = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("more apps");
        }
        parseJson();
    }

    private void parseJson() {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, "http://content.example/more_apps.json", null,
                response -> {
                    try {
                        JSONArray jsonArray = response.getJSONArray("more_apps");
                        // A missing key in any entry throws out of the loop. With three entries
                        // where the second lacks name, the first is added, no adapter is set, and
                        // nothing shows.
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jo = jsonArray.getJSONObject(index);
                            moreApps.add(new DataMoreApp(jo.getString("image"), jo.getString("name"),
                                    jo.getString("number_k"), jo.getString("package_name")));
                        }
                        recyclerView.setAdapter(new MoreAppAdapter(this, moreApps));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> error.printStackTrace()
        );
        // Volley delivers the response on the main thread, which is why the callback may set the
        // adapter directly.
        Volley.newRequestQueue(this).add(req);
    }
}
