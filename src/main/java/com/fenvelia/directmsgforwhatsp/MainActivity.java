/*
 * Drives a one-screen dialer that builds a phone number and opens a chat for it through an http
 * send link, handled by the app installed as com.whatsapp. Digits come from ten keypad views, the
 * clipboard, a history bottom sheet backed by DBSqlite, or a message dialog. A country-code bottom
 * sheet sets the prefix that the first key press copies into the number field. Both send paths put
 * the number and message text in shared fields and add the number to history before calling
 * whapmethod, which reads those fields. At start-up getvinfo fetches a version name with Volley,
 * and getpack compares it with the installed version to decide whether to offer a store update.
 */
package com.fenvelia.directmsgforwhatsp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every listener is an anonymous class registered in onCreate, and they all share the view and
 * state fields below. Some view fields, such as ccrc and updateapp, are reassigned to views inside
 * the sheet or dialog opened most recently, so they may not point at the activity layout.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Country list that addarray clears and refills each time the code sheet opens. filter reads
     * it as the unfiltered source, so it must stay complete while a search is active.
     */
    ArrayList<Model> modelArrayList = new ArrayList<>();
    RelativeLayout zeroo, msg, pastenum, copynum;
    /**
     * selectedcc records the last picked code. message and mobileNumber are the inputs whapmethod
     * reads, so every send path assigns both just before calling it.
     */
    String selectedcc, message, mobileNumber;
    /**
     * ccrc starts as the activity layout's list but is reassigned to the sheet's list whenever the
     * code sheet opens; addarray re-attaches the adapter to whichever view it holds at that point.
     */
    RecyclerView ccrc, hisrc;
    EditText wnumber;
    /**
     * Replaced by the rows from dbSqlite.gethis() each time the history sheet opens.
     */
    ArrayList<ModelShowHistory> modelShowHistories = new ArrayList<>();
    RelativeLayout one, two, three, four, five, six, seven, eight, nine, delhis, rel1;
    TextView logo, tvcc, tvccname;
    RelativeLayout deletenum, whatsp;
    RelativeLayout r1, updateapp;
    RelativeLayout lin2, closeb2;
    AdapterCC adapterCC;
    ArrayAdapter<String> adapter;
    AdapterHis adapterHis;
    /**
     * vnameserver stays null until a server response parses, and getpack checks for that before
     * comparing. vnameapp holds the installed versionName.
     */
    String vnameserver, vnameapp;
    DBSqlite dbSqlite;

    /**
     * One generator is reused by every keypad and send tap. Each tap calls stopTone first, so a
     * new tone cuts off the previous one instead of overlapping it.
     */
    ToneGenerator mToneGenerator;
    AudioManager am;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // vibe is final so the anonymous listeners can capture it. Taps give 50 ms of feedback and
        // clearing the whole field gives 80 ms.
        final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The tone volume is the ring stream's current index times 5, played on the music stream;
        // a ring index of 7, for example, gives 35 on ToneGenerator's 0 to 100 scale.
        int a = am.getStreamVolume(AudioManager.STREAM_RING);
        mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, a * 5);

        r1 = findViewById(R.id.r1);
        tvcc = findViewById(R.id.tvcc);
        tvccname = findViewById(R.id.tvccname);
        wnumber = findViewById(R.id.wnumber);
        ccrc = findViewById(R.id.ccrc);
        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        six = findViewById(R.id.six);
        seven = findViewById(R.id.seven);
        eight = findViewById(R.id.eight);
        nine = findViewById(R.id.nine);
        zeroo = findViewById(R.id.zeroo);
        whatsp = findViewById(R.id.whatsp);
        deletenum = findViewById(R.id.deletenum);
        msg = findViewById(R.id.msg);
        pastenum = findViewById(R.id.pastenum);
        copynum = findViewById(R.id.copynum);
        logo = findViewById(R.id.logo);
        rel1 = findViewById(R.id.rel1);
        // The database helper is created before any listener can fire, because the send, message
        // and history handlers all write to or read from it.
        dbSqlite = new DBSqlite(MainActivity.this);
        // Starts the update check. The request is queued asynchronously, so onCreate goes on
        // wiring listeners while it runs.
        getvinfo();
        //history bottomsheet
        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is built on every tap, so history is reloaded from the database each
                // time the sheet opens rather than kept from a previous opening.
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(
                        MainActivity.this, R.style.Bottomsheetdialtheme
                );
                bottomSheetDialog2.setContentView(R.layout.bsheet2);
                bottomSheetDialog2.setCanceledOnTouchOutside(false);
                // A transparent window background lets the layout's own shape and corners show
                // instead of the default dialog frame.
                bottomSheetDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                vibe.vibrate(50);
                delhis = bottomSheetDialog2.findViewById(R.id.delhis);
                hisrc = bottomSheetDialog2.findViewById(R.id.hisrc);
                // Fixed size lets the RecyclerView skip re-measuring itself when rows change.
                hisrc.setHasFixedSize(true);
                hisrc.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                adapterHis = new AdapterHis(MainActivity.this, modelShowHistories);
                hisrc.setAdapter(adapterHis);
                //getting val from parentdb
                modelShowHistories = dbSqlite.gethis();
                adapterHis = new AdapterHis(MainActivity.this, modelShowHistories);
                hisrc.setAdapter(adapterHis);
                // Tapping a history row closes the sheet and puts that number in the field,
                // replacing anything typed; setText also fires the watcher that hides the logo.
                adapterHis.setonclicktransfer(new AdapterHis.clicktransfer() {
                    @Override
                    public void clicktrnfr(String hnum, int position) throws IOException {
                        bottomSheetDialog2.dismiss();
                        wnumber.setText(hnum);
                    }
                });
                delhis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for confirmation before deleting history: r2 confirms and r3
                        // cancels.
                        final AlertDialog b2 = new AlertDialog.Builder(MainActivity.this).create();
                        View view1 = getLayoutInflater().inflate(R.layout.delet_dail, null);
                        b2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        updateapp = view1.findViewById(R.id.updateapp);
                        b2.setView(view1);
                        b2.show();
                        // r2 and r3 are looked up through the dialog after show(), once the
                        // inflated layout is attached to the dialog's window.
                        TextView r2 = b2.findViewById(R.id.r2);
                        TextView r3 = b2.findViewById(R.id.r3);
                        r2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // emptytable clears the stored history, then both the confirmation
                                // and the sheet close, so the next opening loads an empty list.
                                dbSqlite.emptytable();
                                b2.dismiss();
                                bottomSheetDialog2.dismiss();
                            }
                        });
                        r3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                b2.dismiss();
                            }
                        });
                    }
                });


                bottomSheetDialog2.show();
            }
        });
        // Toggles the logo whenever the number text changes, including changes made through
        // setText by the keypad, paste, history and delete handlers.
        wnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty field: the logo fades in with the enter animation. Non-empty with the logo
                // still visible, which happens when the first text arrives: it is hidden with the
                // exit animation. Otherwise it is already hidden and stays hidden, so the exit
                // animation plays once per entry. For example, the first key press sets "+91" and
                // then "+911"; the first change plays the exit animation and the second takes the
                // plain branch.
                if (wnumber.getText().toString().isEmpty()) {
                    logo.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.logoenter));
                    logo.setVisibility(View.VISIBLE);
                } else if (logo.getVisibility() == View.VISIBLE) {
                    logo.setVisibility(View.INVISIBLE);
                    logo.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.logoexit));
                } else {
                    logo.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //START CCBOTTOMSHEET
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code picker sheet is rebuilt on each tap, with a fresh adapterCC over
                // modelArrayList.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(
                        MainActivity.this, R.style.Bottomsheetdialtheme
                );
                bottomSheetDialog.setContentView(R.layout.bottom_sheet);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                EditText searchedittext = bottomSheetDialog.findViewById(R.id.searchedittext);
                vibe.vibrate(50);

                adapterCC = new AdapterCC(modelArrayList, MainActivity.this);
                // ccrc is reassigned here to the sheet's list, which addarray relies on when it
                // re-attaches the adapter.
                ccrc = bottomSheetDialog.findViewById(R.id.ccrc);
                ccrc.setHasFixedSize(true);
                ccrc.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                ccrc.setAdapter(adapterCC);

                // Picking a country writes its code and name into the header views and then saves
                // the code in selectedcc. The keypad later reads the code from tvcc, not from
                // selectedcc.
                adapterCC.setonclicktransfer(new AdapterCC.clicktransfer() {
                    @Override
                    public void clicktrnfr(String ccode, String cname, int position) throws IOException {
                        tvcc.setText(ccode);
                        tvccname.setText(cname);
                        selectedcc = tvcc.getText().toString();
                        bottomSheetDialog.dismiss();
                    }
                });

                // Runs after the adapter is attached: it refills the country list and re-attaches
                // adapterCC, so the sheet opens on the full list even after an earlier search.
                addarray();

                // Filtering runs in afterTextChanged, once per edit, on the whole current search
                // text.
                searchedittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        filter(s.toString());
                    }
                });

                bottomSheetDialog.show();
            }
        });

//ALL THE BTN

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING);
                mToneGenerator.stopTone();
                // Each key plays its matching DTMF tone for 100 ms.
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 100);
                // On an empty field the first key press seeds it with the code shown in tvcc,
                // trimmed, and then appends the digit. With "+91" shown, pressing 1 on an empty
                // field gives "+911", while a non-empty field just gets the digit appended. Keys
                // two to nine and zero repeat this with their own tone.
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "1");
                vibe.vibrate(50);
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_2, 100);
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "2");
                vibe.vibrate(50);

            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_3, 100);
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "3");
                vibe.vibrate(50);
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_4, 100);
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "4");
                vibe.vibrate(50);
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_5, 100);
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "5");
                vibe.vibrate(50);
            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_6, 100);
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "6");
                vibe.vibrate(50);
            }
        });
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_7, 100);
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "7");
                vibe.vibrate(50);
            }
        });
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_8, 100);
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "8");
                vibe.vibrate(50);
            }
        });
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_9, 100);
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "9");
                vibe.vibrate(50);
            }
        });
        zeroo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToneGenerator.stopTone();
                mToneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 100);
                // Zero follows the same seed-then-append rule, so on an empty field it also
                // inserts the country code first.
                if (wnumber.getText().toString().isEmpty()) {
                    wnumber.setText(tvcc.getText().toString().trim());
                }
                wnumber.setText(wnumber.getText() + "0");
                vibe.vibrate(50);

            }
        });

        deletenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the last character, so "+911" becomes "+91". An empty field is left
                // alone and gives no vibration.
                String crnumber = wnumber.getText().toString();
                int t = crnumber.length();
                if (t > 0) {
                    wnumber.setText(crnumber.substring(0, t - 1));
                    vibe.vibrate(50);
                }

            }
        });
        deletenum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press clears the whole field, but only when it has text, with a longer 80
                // ms vibration. Returning false leaves the long-press event unconsumed.
                if (wnumber.getText().toString().length() > 0) {
                    wnumber.setText("");
                    vibe.vibrate(80);


                }
                return false;
            }
        });
        whatsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast. Otherwise the beep and vibration play, the
                // number is saved to history and the chat opens.
                if (wnumber.getText().toString().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please type phone number", Toast.LENGTH_SHORT).show();
                } else {
                    mToneGenerator.stopTone();
                    mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
                    vibe.vibrate(50);
                    // message is reset because the message dialog may have left earlier text in
                    // the shared field, which whapmethod would otherwise send again.
                    message = "";
                    // The number is taken exactly as typed, including any "+" and country code,
                    // and goes both to history and into the link.
                    mobileNumber = wnumber.getText().toString();
                    dbSqlite.addhis(mobileNumber);
                    whapmethod(v);
                }
            }
        });
        pastenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibe.vibrate(50);
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Only a primary clip described as plain text is pasted; anything else leaves the
                // field untouched. The first item's text, trimmed, replaces the whole field rather
                // than being appended.
                if (myClipboard.hasPrimaryClip() && myClipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    String pasteData = myClipboard.getPrimaryClip().getItemAt(0).getText().toString().trim();
                    wnumber.setText(pasteData.trim());
                }
            }
        });
        copynum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the field's full current text as a plain-text clip with no label.
                ClipData clip = ClipData.newPlainText(null, wnumber.getText().toString());
                clipboard.setPrimaryClip(clip);
                vibe.vibrate(50);
            }
        });
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibe.vibrate(50);
                msgdialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void whapmethod(View v) {
        Intent intent = null;
        // Installation is checked first. When the package is absent only a toast is shown and no
        // intent is started.
        boolean installed = appInstalledOrNot("com.whatsapp");
        if (installed) {
            intent = new Intent(Intent.ACTION_VIEW);
            // The phone number is inserted as it stands, while the message goes through Uri.encode
            // so spaces and symbols survive. With mobileNumber "+911" and message "hi there", the
            // query ends "phone=+911&text=hi%20there"; an empty message gives "text=".
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + mobileNumber + "&text=" + Uri.encode(message)));
            startActivity(intent);
        }

        if (!installed) {
            Toast.makeText(MainActivity.this, "Application not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts the package as installed when getPackageInfo returns without throwing.
     * NameNotFoundException is the only outcome that reports it missing.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public void msgdialog() {
        // The message dialog lets a number and a text be sent together. Its number field is a
        // separate copy, so edits there do not change the main field.
        final AlertDialog b2 = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.dial_msg, null);
        b2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window animation style is set before show(), so it applies when the dialog appears.
        b2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        EditText wnumformsg = view.findViewById(R.id.wnumformsg);
        EditText edmsg = view.findViewById(R.id.edmsg);
        LinearLayout sendmsg = view.findViewById(R.id.sendmsg);


        // The number is copied once, when the dialog opens; later keypad input does not reach it.
        wnumformsg.setText(wnumber.getText().toString());
        sendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read when Send is tapped and stored in the shared fields, so
                // whapmethod and history see the dialog's values rather than the main field's.
                message = edmsg.getText().toString();
                mobileNumber = wnumformsg.getText().toString();
                dbSqlite.addhis(mobileNumber);
                whapmethod(view);
            }
        });

        b2.setView(view);
        b2.show();
    }

    public void addarray() {
        // Clearing first stops repeated openings of the code sheet from stacking duplicate
        // entries. Each entry is a name then a dialing code; some codes carry a dash suffix such
        // as "+1-684", and several codes, such as "+7" and "+61", belong to more than one country.
        modelArrayList.clear();
        // India comes first, ahead of the alphabetical run of the other countries.
        modelArrayList.add(new Model("India", "+91"));
        modelArrayList.add(new Model("Afghanistan", "+93"));
        modelArrayList.add(new Model("Albania", "+355"));
        modelArrayList.add(new Model("Algeria", "+213"));
        modelArrayList.add(new Model("American Samoa", "+1-684"));
        modelArrayList.add(new Model("Andorra", "+376"));
        modelArrayList.add(new Model("Angola", "+244"));
        modelArrayList.add(new Model("Anguilla", "+1-264"));
        modelArrayList.add(new Model("Antarctica", "+672"));
        modelArrayList.add(new Model("Antigua and Barbuda", "+1-268"));
        modelArrayList.add(new Model("Argentina", "+54"));
        modelArrayList.add(new Model("Armenia", "+374"));
        modelArrayList.add(new Model("Aruba", "+297"));
        modelArrayList.add(new Model("Australia", "+61"));
        modelArrayList.add(new Model("Austria", "+43"));
        modelArrayList.add(new Model("Azerbaijan", "+994"));
        modelArrayList.add(new Model("Bahamas", "+1-242"));
        modelArrayList.add(new Model("Bahrain", "+973"));
        modelArrayList.add(new Model("Bangladesh", "+880"));
        modelArrayList.add(new Model("Barbados", "+1-246"));
        modelArrayList.add(new Model("Belarus", "+375"));
        modelArrayList.add(new Model("Belgium", "+32"));
        modelArrayList.add(new Model("Belize", "+501"));
        modelArrayList.add(new Model("Benin", "+229"));
        modelArrayList.add(new Model("Bermuda", "+1-441"));
        modelArrayList.add(new Model("Bhutan", "+975"));
        modelArrayList.add(new Model("Bolivia", "+591"));
        modelArrayList.add(new Model("Bosnia and Herzegovina", "+387"));
        modelArrayList.add(new Model("Botswana", "+267"));
        modelArrayList.add(new Model("Brazil", "+55"));
        modelArrayList.add(new Model("British Indian Ocean Territory", "+246"));
        modelArrayList.add(new Model("British Virgin Islands", "+1-284"));
        modelArrayList.add(new Model("Brunei", "+673"));
        modelArrayList.add(new Model("Bulgaria", "+359"));
        modelArrayList.add(new Model("Burkina Faso", "+226"));
        modelArrayList.add(new Model("Burundi", "+257"));
        modelArrayList.add(new Model("Cambodia", "+855"));
        modelArrayList.add(new Model("Cameroon", "+237"));
        modelArrayList.add(new Model("Canada", "+1"));
        modelArrayList.add(new Model("Cape Verde", "+238"));
        modelArrayList.add(new Model("Cayman Islands", "+1-345"));
        modelArrayList.add(new Model("Central African Republic", "+236"));
        modelArrayList.add(new Model("Chad", "+235"));
        modelArrayList.add(new Model("Chile", "+56"));
        modelArrayList.add(new Model("China", "+86"));
        modelArrayList.add(new Model("Christmas Island", "+61"));
        modelArrayList.add(new Model("Cocos Islands", "+61"));
        modelArrayList.add(new Model("Colombia", "+57"));
        modelArrayList.add(new Model("Comoros", "+269"));
        modelArrayList.add(new Model("Cook Islands", "+682"));
        modelArrayList.add(new Model("Costa Rica", "+506"));
        modelArrayList.add(new Model("Croatia", "+385"));
        modelArrayList.add(new Model("Cuba", "+53"));
        modelArrayList.add(new Model("Curacao", "+599"));
        modelArrayList.add(new Model("Cyprus", "+357"));
        modelArrayList.add(new Model("Czech Republic", "+420"));
        modelArrayList.add(new Model("Democratic Republic Congo", "+243"));
        modelArrayList.add(new Model("Denmark", "+45"));
        modelArrayList.add(new Model("Djibouti", "+253"));
        modelArrayList.add(new Model("Dominica", "+1-767"));
        modelArrayList.add(new Model("East Timor", "+670"));
        modelArrayList.add(new Model("Ecuador", "+593"));
        modelArrayList.add(new Model("Egypt", "+20"));
        modelArrayList.add(new Model("El Salvador", "+503"));
        modelArrayList.add(new Model("Equatorial Guinea", "+240"));
        modelArrayList.add(new Model("Eritrea", "+291"));
        modelArrayList.add(new Model("Estonia", "+372"));
        modelArrayList.add(new Model("Ethiopia", "+251"));
        modelArrayList.add(new Model("Falkland Islands", "+500"));
        modelArrayList.add(new Model("Faroe Islands", "+298"));
        modelArrayList.add(new Model("Fiji", "+679"));
        modelArrayList.add(new Model("Finland", "+358"));
        modelArrayList.add(new Model("France", "+33"));
        modelArrayList.add(new Model("French Polynesia", "+689"));
        modelArrayList.add(new Model("Gabon", "+241"));
        modelArrayList.add(new Model("Gambia", "+220"));
        modelArrayList.add(new Model("Georgia", "+995"));
        modelArrayList.add(new Model("Germany", "+49"));
        modelArrayList.add(new Model("Ghana", "+233"));
        modelArrayList.add(new Model("Gibraltar", "+350"));
        modelArrayList.add(new Model("Greece", "+30"));
        modelArrayList.add(new Model("Greenland", "+299"));
        modelArrayList.add(new Model("Grenada", "+1-473"));
        modelArrayList.add(new Model("Guam", "+1-671"));
        modelArrayList.add(new Model("Guatemala", "+502"));
        modelArrayList.add(new Model("Guinea", "+224"));
        modelArrayList.add(new Model("Guinea-Bissau", "+245"));
        modelArrayList.add(new Model("Guyana", "+592"));
        modelArrayList.add(new Model("Haiti", "+509"));
        modelArrayList.add(new Model("Honduras", "+504"));
        modelArrayList.add(new Model("Hong Kong", "+852"));
        modelArrayList.add(new Model("Hungary", "+36"));
        modelArrayList.add(new Model("Iceland", "+354"));
        modelArrayList.add(new Model("Indonesia", "+62"));
        modelArrayList.add(new Model("Iran", "+98"));
        modelArrayList.add(new Model("Iraq", "+964"));
        modelArrayList.add(new Model("Ireland", "+353"));
        modelArrayList.add(new Model("Israel", "+972"));
        modelArrayList.add(new Model("Italy", "+39"));
        modelArrayList.add(new Model("Ivory Coast", "+225"));
        modelArrayList.add(new Model("Jamaica", "+1-876"));
        modelArrayList.add(new Model("Japan", "+81"));
        modelArrayList.add(new Model("Jersey", "+44-1534"));
        modelArrayList.add(new Model("Jordan", "+962"));
        modelArrayList.add(new Model("Kazakhstan", "+7"));
        modelArrayList.add(new Model("Kenya", "+254"));
        modelArrayList.add(new Model("Kiribati", "+686"));
        modelArrayList.add(new Model("Kosovo", "+383"));
        modelArrayList.add(new Model("Kuwait", "+965"));
        modelArrayList.add(new Model("Kyrgyzstan", "+996"));
        modelArrayList.add(new Model("Laos", "+856"));
        modelArrayList.add(new Model("Latvia", "+371"));
        modelArrayList.add(new Model("Lebanon", "+961"));
        modelArrayList.add(new Model("Lesotho", "+266"));
        modelArrayList.add(new Model("Liberia", "+231"));
        modelArrayList.add(new Model("Libya", "+218"));
        modelArrayList.add(new Model("Liechtenstein", "+423"));
        modelArrayList.add(new Model("Lithuania", "+370"));
        modelArrayList.add(new Model("Luxembourg", "+352"));
        modelArrayList.add(new Model("Macau", "+853"));
        modelArrayList.add(new Model("Macedonia", "+389"));
        modelArrayList.add(new Model("Madagascar", "+261"));
        modelArrayList.add(new Model("Malawi", "+265"));
        modelArrayList.add(new Model("Malaysia", "+60"));
        modelArrayList.add(new Model("Maldives", "+960"));
        modelArrayList.add(new Model("Mali", "+223"));
        modelArrayList.add(new Model("Malta", "+356"));
        modelArrayList.add(new Model("Marshall Islands", "+692"));
        modelArrayList.add(new Model("Mauritania", "+222"));
        modelArrayList.add(new Model("Mauritius", "+230"));
        modelArrayList.add(new Model("Mayotte", "+262"));
        modelArrayList.add(new Model("Mexico", "+52"));
        modelArrayList.add(new Model("Micronesia", "+691"));
        modelArrayList.add(new Model("Moldova", "+373"));
        modelArrayList.add(new Model("Monaco", "+377"));
        modelArrayList.add(new Model("Mongolia", "+976"));
        modelArrayList.add(new Model("Montenegro", "+382"));
        modelArrayList.add(new Model("Montserrat", "+1-664"));
        modelArrayList.add(new Model("Morocco", "+212"));
        modelArrayList.add(new Model("Mozambique", "+258"));
        modelArrayList.add(new Model("Myanmar", "+95"));
        modelArrayList.add(new Model("Namibia", "+264"));
        modelArrayList.add(new Model("Nauru", "+674"));
        modelArrayList.add(new Model("Nepal", "+977"));
        modelArrayList.add(new Model("Netherlands", "+31"));
        modelArrayList.add(new Model("Netherlands Antilles", "+599"));
        modelArrayList.add(new Model("New Caledonia", "+687"));
        modelArrayList.add(new Model("New Zealand", "+64"));
        modelArrayList.add(new Model("Nicaragua", "+505"));
        modelArrayList.add(new Model("Niger", "+227"));
        modelArrayList.add(new Model("Nigeria", "+234"));
        modelArrayList.add(new Model("Niue", "+683"));
        modelArrayList.add(new Model("North Korea", "+850"));
        modelArrayList.add(new Model("Northern Mariana Islands", "+1-670"));
        modelArrayList.add(new Model("Norway", "+47"));
        modelArrayList.add(new Model("Oman", "+968"));
        modelArrayList.add(new Model("Pakistan", "+92"));
        modelArrayList.add(new Model("Palau", "+680"));
        modelArrayList.add(new Model("Palestine", "+970"));
        modelArrayList.add(new Model("Panama", "+507"));
        modelArrayList.add(new Model("Papua New Guinea", "+675"));
        modelArrayList.add(new Model("Paraguay", "+595"));
        modelArrayList.add(new Model("Peru", "+51"));
        modelArrayList.add(new Model("Philippines", "+63"));
        modelArrayList.add(new Model("Pitcairn", "+64"));
        modelArrayList.add(new Model("Poland", "+48"));
        modelArrayList.add(new Model("Portugal", "+351"));
        modelArrayList.add(new Model("Qatar", "+974"));
        modelArrayList.add(new Model("Republic of the Congo", "+242"));
        modelArrayList.add(new Model("Reunion", "+262"));
        modelArrayList.add(new Model("Romania", "+40"));
        modelArrayList.add(new Model("Russia", "+7"));
        modelArrayList.add(new Model("Rwanda", "+250"));
        modelArrayList.add(new Model("Saint Barthelemy", "+590"));
        modelArrayList.add(new Model("Saint Helena", "+290"));
        modelArrayList.add(new Model("Saint Kitts and Nevis", "+1-869"));
        modelArrayList.add(new Model("Saint Lucia", "+1-758"));
        modelArrayList.add(new Model("Saint Martin", "+590"));
        modelArrayList.add(new Model("Saint Pierre and Miquelon", "+508"));
        modelArrayList.add(new Model("Samoa", "+685"));
        modelArrayList.add(new Model("San Marino", "+378"));
        modelArrayList.add(new Model("Sao Tome and Principe", "+239"));
        modelArrayList.add(new Model("Saudi Arabia", "+966"));
        modelArrayList.add(new Model("Senegal", "+221"));
        modelArrayList.add(new Model("Serbia", "+381"));
        modelArrayList.add(new Model("Seychelles", "+248"));
        modelArrayList.add(new Model("Sierra Leone", "+232"));
        modelArrayList.add(new Model("Singapore", "+65"));
        modelArrayList.add(new Model("Sint Maarten", "+1-721"));
        modelArrayList.add(new Model("Slovakia", "+421"));
        modelArrayList.add(new Model("Slovenia", "+386"));
        modelArrayList.add(new Model("Solomon Islands", "+677"));
        modelArrayList.add(new Model("Somalia", "+252"));
        modelArrayList.add(new Model("South Africa", "+27"));
        modelArrayList.add(new Model("South Korea", "+82"));
        modelArrayList.add(new Model("South Sudan", "+211"));
        modelArrayList.add(new Model("Spain", "+34"));
        modelArrayList.add(new Model("Sri Lanka", "+94"));
        modelArrayList.add(new Model("Sudan", "+249"));
        modelArrayList.add(new Model("Suriname", "+597"));
        modelArrayList.add(new Model("Svalbard and Jan Mayen", "+47"));
        modelArrayList.add(new Model("Swaziland", "+268"));
        modelArrayList.add(new Model("Sweden", "+46"));
        modelArrayList.add(new Model("Switzerland", "+41"));
        modelArrayList.add(new Model("Syria", "+963"));
        modelArrayList.add(new Model("Taiwan", "+886"));
        modelArrayList.add(new Model("Tajikistan", "+992"));
        modelArrayList.add(new Model("Tanzania", "+255"));
        modelArrayList.add(new Model("Thailand", "+66"));
        modelArrayList.add(new Model("Togo", "+228"));
        modelArrayList.add(new Model("Tokelau", "+690"));
        modelArrayList.add(new Model("Tonga", "+676"));
        modelArrayList.add(new Model("Trinidad and Tobago", "+1-868"));
        modelArrayList.add(new Model("Tunisia", "+216"));
        modelArrayList.add(new Model("Turkey", "+90"));
        modelArrayList.add(new Model("Turkmenistan", "+993"));
        modelArrayList.add(new Model("Turks and Caicos Islands", "+1-649"));
        modelArrayList.add(new Model("Tuvalu", "+688"));
        modelArrayList.add(new Model("U.S. Virgin Islands", "+1-340"));
        modelArrayList.add(new Model("Uganda", "+256"));
        modelArrayList.add(new Model("Ukraine", "+380"));
        modelArrayList.add(new Model("United Arab Emirates", "+971"));
        modelArrayList.add(new Model("United Kingdom", "+44"));
        modelArrayList.add(new Model("United States", "+1"));
        modelArrayList.add(new Model("Uruguay", "+598"));
        modelArrayList.add(new Model("Uzbekistan", "+998"));
        modelArrayList.add(new Model("Vanuatu", "+678"));
        modelArrayList.add(new Model("Vatican", "+379"));
        modelArrayList.add(new Model("Venezuela", "+58"));
        modelArrayList.add(new Model("Vietnam", "+84"));
        modelArrayList.add(new Model("Wallis and Futuna", "+681"));
        modelArrayList.add(new Model("Western Sahara", "+212"));
        modelArrayList.add(new Model("Yemen", "+967"));
        modelArrayList.add(new Model("Zambia", "+260"));
        modelArrayList.add(new Model("Zimbabwe", "+263"));
        // Re-attaching adapterCC makes the list rebind its rows after the refill. ccrc must
        // already point at the sheet's list, which the opening handler sets before calling here.
        ccrc.setAdapter(adapterCC);
    }

    private void filter(String text) {
        // Does a case-insensitive substring match on the country name only, not on the code. An
        // empty search keeps every entry, because every string contains "". For example, "ind"
        // keeps India, British Indian Ocean Territory and Indonesia. The result goes to
        // adapterCC.filterList and modelArrayList is not changed.
        ArrayList<Model> filter = new ArrayList<>();
        for (Model item : modelArrayList) {
            if (item.getCname().toLowerCase().contains(text.toLowerCase())) {
                filter.add(item);
            }
        }
        adapterCC.filterList(filter);
    }

    // Fetches the latest version name from the server and offers an update if it is newer
    public void getvinfo() {
        // The endpoint can be overridden with the update.url system property; otherwise the
        // built-in default is used.
        String url = System.getProperty("update.url", "https://updates.example/dmsgforwp/fetch.php");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A StringRequest built without a method argument issues a GET, and Volley delivers the
        // response on the main thread. showJson must run before getpack, because getpack reads the
        // vnameserver that showJson sets.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJson(response);
                try {
                    getpack();
                } catch (NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored: no dialog appears and vnameserver keeps its value, null
            // on a first start.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Expects an object with a "result" array of objects that each hold a string "vn". The loop
     * overwrites vnameserver, so the last element wins: [{"vn":"1.2"},{"vn":"1.3"}] gives "1.3".
     * An empty array leaves the field unchanged. Malformed JSON or a missing key throws
     * JSONException, which is printed and also leaves the field unchanged.
     */
    private void showJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.getJSONArray("result");
            for (int a = 0; a < result.length(); a++) {
                JSONObject jsonObject1 = result.getJSONObject(a);
                vnameserver = jsonObject1.getString("vn");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getpack() throws NameNotFoundException {
        String pkg = getPackageName();
        PackageManager pm = this.getPackageManager();
        // Reads this app's own package info. NameNotFoundException propagates to the response
        // handler, which prints it.
        PackageInfo info = pm.getPackageInfo(pkg, 0);
        vnameapp = info.versionName;
        // The dialog appears only when the server version is strictly newer. An equal or older
        // version, or no server version at all, shows nothing.
        if (vnameserver != null && compareversion(vnameserver, vnameapp) > 0) {
            showupdatedialog();
        }
    }

    //compares version names part by part, so 1.10 is newer than 1.9
    private int compareversion(String a, String b) {
        // Splits on literal dots; the regex is escaped because a bare "." matches any character.
        // Missing parts count as 0, so "1.0" and "1" compare equal. Comparing "1.10" with "1.9",
        // the first parts tie at 1 and then 10 beats 9, so the result is positive. Each part must
        // be a plain integer, or Integer.parseInt throws NumberFormatException.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // The first part that differs decides the sign, positive when a is newer, and later
            // parts are not read.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    public void showupdatedialog() {
        final AlertDialog b2 = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.update_dial, null);
        b2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // updateapp now refers to this dialog's button, replacing any earlier reference held in
        // the field.
        updateapp = view.findViewById(R.id.updateapp);
        b2.setView(view);
        b2.show();

        updateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    // Tries the store app's market link first. If no activity handles it,
                    // ActivityNotFoundException falls back to the store's web page for the same
                    // package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }
}
