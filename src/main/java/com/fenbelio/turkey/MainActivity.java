/*
 * Lists channel names, lets the user filter them by a search string, and on a tap asks APIManager
 * for that channel's stream before opening the player. onCreate schedules addChannelRecords to
 * fill the full list and wire its adapter and click handler, while the search button replaces the
 * adapter with a filtered copy and its own click handler. A tap passes the tapped entry string to
 * apiCall, which shows a loading dialog and requests the stream. On success it stores the returned
 * url in Constants.CONTENT_URL and starts videoplayer with it as an extra.
 */
package com.fenbelio.turkey;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.fenbelio.turkey.interfaces.APIResponseCallback;
import com.fenbelio.turkey.network.APIManager;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends AppCompatActivity {

    /**
     * Full channel list built by addChannelRecords; the search filter reads from it but never
     * changes it.
     */
    ArrayList<String> list;
    /**
     * Last search result; after a search the list view's click handler indexes into this list, so
     * positions match the filtered rows.
     */
    ArrayList<String> listchannel;

    ListView listView;
    /**
     * Static, so one adapter reference is shared by all instances of this activity; it is replaced
     * on every load and on every search.
     */
    private static ChannelsListAdapter adapter;
    Library library;
    EditText etSearchChannel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The list is built 100 ms later on the main thread, so list and listView stay null until
        // addChannelRecords has run.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addChannelRecords();
            }
        }, 100);

        etSearchChannel =  findViewById(R.id.etSearchChannel);
        ImageView ivcheck =  findViewById(R.id.ivcheck);

        ivcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh result list is built on each click; an empty search string matches every
                // channel because contains("") is true.
                listchannel = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Matching ignores case and looks only at the name before the first '$', the
                    // same part the adapter displays; e.g. "trt" matches both "TRT 1" and "TRT
                    // Spor".
                    if (list.get(i).split("\\$")[0].toLowerCase().contains(etSearchChannel.getText().toString().toLowerCase())) {
                        listchannel.add(list.get(i));
                    }
                }
                adapter = new ChannelsListAdapter(listchannel, getApplicationContext());
                listView.setAdapter(adapter);

                // The listener is replaced here because the earlier one indexes the full list;
                // this one maps a filtered position, such as 0 in the "trt" results, to its entry
                // in listchannel.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        apiCall(listchannel.get(position));
                    }
                });
            }
        });
    }

    public void addChannelRecords() {
        list = new ArrayList<>();
        Collections.addAll(list,
                "TRT 1",
                "Show TV",
                "TV8",
                "CNN Türk",
                "Star TV",
                "A2 TV",
                "Fox TV Türkiye",
                "DMAX Türkiye",
                "TRT Spor",
                "Kanal 8 Buc",
                "A Spor",
                "Habertürk",
                "Kanal 24",
                "Kanal 7",
                "A Haber",
                "teve 2",
                "TLC TV",
                "NTV",
                "TV Net",
                "Beyaz TV",
                "Halk TV",
                "360 TV",
                "TRT Haber",
                "TGRT Haber",
                "Ulusal Kanal",
                "Ülke TV",
                "Haber Global",
                "Bein Sports Haber",
                "Tivibu Spor",
                "A Para",
                "EkoTürk TV",
                "Tele1",
                "A News Türkiye",
                "TVEM",
                "TJK TV",
                "Tay TV",
                "FB TV",
                "Sports TV",
                "CBC Sport",
                "Euro Star Türkçe",
                "Kanal 8 Int",
                "Show Max",
                "Show Türk",
                "TGRT EU",
                "Kanal 7 Avrupa",
                "TRT Belgesel",
                "Cem TV",
                "Yaban TV",
                "Çiftçi TV",
                "TGRT Belgesel",
                "Makine TV",
                "Akıllı TV",
                "Bloomberg HT",
                "TRT Çocuk",
                "Cartoon Network Türkiye",
                "Minika Go",
                "Minika Çocuk",
                "Disney Channel Türkiye",
                "TRT Müzik",
                "TRT Türk",
                "TRT 2",
                "TRT Arapça",
                "TRT Avaz",
                "TRT Kurdi",
                "TRT Diyanet",
                "Dost TV",
                "Rehber TV",
                "Kabe TV",
                "Lalegül TV",
                "TVT",
                "TV5",
                "Medine TV",
                "MPL",
                "Uzay Haber",
                "FM TV",
                "Gonca TV",
                "Nur TV",
                "Diyar TV",
                "Meltem TV",
                "On6",
                "Kanal Antalya",
                "Kudüs TV",
                "Semerkand TV",
                "ER TV",
                "Vuslat TV",
                "Kanal 23",
                "Yeni Malatya Spor TV",
                "Ege TV",
                "Olay TV",
                "Kanal 58",
                "Türkiyem TV",
                "Bereket TV",
                "Kıbrıs Genç TV",
                "Mavi Karadeniz TV",
                "Bengütürk TV",
                "Kon TV",
                "Kanal Urfa",
                "Kanal C",
                "Hilal TV",
                "Kanal 15",
                "Es TV",
                "Yol TV",
                "Brt 1",
                "Kaçkar TV",
                "Pamukkale TV",
                "Kanal 68",
                "Beykent TV",
                "Kanal 32",
                "Bursa TV",
                "Kanal 42",
                "Adana TV",
                "Uçankuş TV",
                "Kanal 3",
                "1AN TV",
                "Çukurova Türk TV",
                "Av TV",
                "Gaziantep Olay TV",
                "Kocaeli TV",
                "Drt TV",
                "Kanal 43",
                "TV 52",
                "Kanal Fırat",
                "Altaş TV",
                "TV 41",
                "Alanya Tv",
                "Kanal 5",
                "Haber 61",
                "Deha TV",
                "Kanal 26",
                "Güney Tv",
                "Medeniyet TV",
                "İçel TV",
                "Koza TV",
                "Kent Türk",
                "Anadolu TV",
                "Akit TV",
                "AS TV",
                "Dünya TV",
                "Aksu TV",
                "Kanal T",
                "TV 35",
                "BRTV",
                "Köy TV",
                "Çay TV",
                "Ada TV",
                "Kanal B",
                "Kanal Avrupa",
                "HRT Akdeniz TV",
                "TV Kayseri",
                "Vatan TV",
                "TV4",
                "Sivas SRT TV",
                "TV100",
                "Ert Şah",
                "tvDEN",
                "Kanal Z",
                "Ton TV",
                "Afyon Türk TV",
                "Kanal 33",
                "Kanal V",
                "Haberaks TV",
                "Kadırga TV",
                "Karadeniz TV",
                "Manisa Medya TV",
                "TVO",
                "Mercan TV",
                "Sim TV",
                "Tek Rumeli TV",
                "TMB TV",
                "TV 1",
                "TV A",
                "Artı TV",
                "Aksaray Belediyesi TV",
                "Anadolu Dernek TV",
                "Line TV");
        // Reversing puts the last entry written above, "Line TV", at position 0 of the list view.
        Collections.reverse(list);
        listView = findViewById(R.id.list);
        // getApplicationContext() is passed, so the adapter inflates rows and loads animations
        // with the application context rather than with this activity.
        adapter = new ChannelsListAdapter(list, getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The full entry string, including anything after a '$', is sent as the channel,
                // not just the displayed name.
                apiCall(list.get(position));
            }
        });
    }

    public void apiCall(String channel) {
        // Each call makes a new Library bound to this activity and stores it where the callbacks
        // below can reach it to hide the dialog.
        library = new Library(MainActivity.this);
        library.showLoading();

        // The callback receives the response as a JSON element; on error the dialog is hidden and
        // nothing else happens, so the user stays on the list.
        APIManager.getInstance().loadChannelStream(channel, new APIResponseCallback<JsonElement>() {
            @Override
            public void onResponseLoaded(JsonElement response) {
                library.hideLoading();
                Intent intent = new Intent(getApplicationContext(), videoplayer.class);
                // The response must be a JSON object with a string member "url", or an exception
                // is thrown inside this callback. The url is written both to the shared
                // Constants.CONTENT_URL and to the intent extra "urlStraming".
                Constants.CONTENT_URL = response.getAsJsonObject().get("url").getAsString();
                intent.putExtra("urlStraming", response.getAsJsonObject().get("url").getAsString());
                startActivity(intent);
            }

            @Override
            public void onResponseError(Throwable error) {
                library.hideLoading();
            }
        });
    }

}
