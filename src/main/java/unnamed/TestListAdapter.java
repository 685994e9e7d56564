/*
 * Lists tests, one row per JSON object labelled with its test_name. A tap reads the row's position
 * from the view tag and sends a Bundle to the hosting Practice activity. Entries with a test_id
 * open fragment 0, while test_id2 entries either open the quiz at once or first show a
 * non-cancelable message dialog whose close button starts the quiz. Text-to-speech is set up only
 * for language "1". The engine is created in the constructor or when a dialog opens, and it is
 * shut down and cleared when a dialog closes. The context must be a Practice, since it is cast to
 * one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elneno.Activity.Practice;
import com.elneno.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class TestListAdapter extends BaseAdapter implements View.OnClickListener
{
    public final String language;
    public final Context context;
    public List<JSONObject> tests;
    /**
     * Null for any language but "1", and null after the close button until the next showDialog;
     * the speaker handler checks for null before each use.
     */
    public TextToSpeech tts;

    public TestListAdapter(Context context, List<JSONObject> tests, ListView testList, String language)
    {
        this.context = context;
        this.tests = tests;
        this.language = language;
        if (this.language.equalsIgnoreCase("1")) // speech is only set up for language "1"
        {
            initTts();
        }
    }

    public void showDialog(Bundle bundle) // shows the pop-up dialog
    {
        if (tts == null && language.equalsIgnoreCase("1")) // the last dialog's close released the engine
        {
            initTts();
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_layout);

        final ImageView repeatAudio = dialog.findViewById(R.id.ivRepeatAudio);
        final ImageView audio = dialog.findViewById(R.id.ivAudio);

        audio.setVisibility(View.VISIBLE);

        TextView buttonClick = dialog.findViewById(R.id.buttonClick);

        TextView best = dialog.findViewById(R.id.best);

        buttonClick.setText(R.string.Message); // sets the message content in dialog

        best.setText("");

        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: while idle it starts reading the message and shows the repeat
                // button. While speaking, or with no engine, it stops any speech, shows the mute
                // icon and hides the repeat button.
                if (tts!=null && !tts.isSpeaking())
                {
                    audio.setImageResource(R.mipmap.ic_speaker_white);
                    repeatAudio.setVisibility(View.VISIBLE); // shows the refresh button to re- start speaker
                    // QUEUE_ADD appends to anything still queued in the engine instead of dropping
                    // it.
                    tts.speak(context.getString(R.string.Message), TextToSpeech.QUEUE_ADD, null);
                }
                else
                {
                    if (tts!=null && tts.isSpeaking()) // if speaker is already running
                    {
                        tts.stop();
                    }
                    audio.setImageResource(R.mipmap.ic_speaker_mute_white);
                    repeatAudio.setVisibility(View.GONE);
                }
            }
        });

        repeatAudio.setOnClickListener(new View.OnClickListener() { // speaks the text when this button is clicked
            @Override
            public void onClick(View v) {
                if (tts != null && tts.isSpeaking())
                {
                    // Stopping first makes the repeat restart the message from its beginning
                    // instead of queuing a second copy behind the current one.
                    tts.stop();
                }
                tts.speak(context.getString(R.string.Message), TextToSpeech.QUEUE_ADD, null);
            }
        });

        Button dialogButton = dialog.findViewById(R.id.close); // closes the dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tts!=null)
                {
                    tts.stop();// stops the speaker
                    tts.shutdown(); // destroy the tts object
                    tts = null;
                }
                dialog.dismiss();
                ((Practice)context).showQuizFragment(bundle);
            }
        });

        dialog.show();

    }

    public void setTests(List<JSONObject> tests)
    {
        List<JSONObject> fresh = new ArrayList<>(tests); // copied first, as tests may be this very list
        if(this.tests != null)
            this.tests.clear();
        // Refills the list object the adapter already holds, so a list passed to the constructor
        // is changed in place by this call.
        this.tests.addAll(fresh);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.tests.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem or getItemId; onClick finds the entry from the
        // position stored in the view's tag.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.test_set_layout, null);
        }
        TextView view = convertView.findViewById(R.id.testNumber);
        // Set on every bind, because a recycled row still carries its old tag. For example, a view
        // first used for row 0 and reused for row 7 must report 7.
        view.setTag("" + i);
        view.setOnClickListener(this);
        JSONObject jObject = tests.get(i);
        // When test_name is missing, getString throws and the text is left as it was, which on a
        // recycled row is the old test's name.
        try{
            view.setText(jObject.getString("test_name"));
        }catch (Exception e){

        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.testNumber )
        {
            int pos = Integer.parseInt(v.getTag().toString());
            JSONObject jObject = tests.get(pos);
            try{
                // isNull is true both when test_id is absent and when it holds JSON null; either
                // way the entry is read through test_id2 and test_name.
                if(!jObject.isNull("test_id"))
                {
                    String test_id = jObject.getString("test_id");
                    Bundle bundle = new Bundle();
                    bundle.putString("test_id", test_id);
                    bundle.putString("testLanguage", language);
                    ((Practice)context).showFragment(0,bundle);
                }else{
                    String test_id = jObject.getString("test_id2");
                    String title = jObject.getString("test_name");
                    Bundle bundle = new Bundle();
                    bundle.putString("userTestType", language);
                    bundle.putString("test_id2", test_id);
                    // These three titles, compared ignoring case, skip the message dialog and open
                    // the quiz directly.
                    if(title.equalsIgnoreCase("Air Brake") || title.equalsIgnoreCase("Class 5/7 (Passenger Vehicle)") || title.equalsIgnoreCase("ਕਲਾਸ 5/7 (ਕਾਰ)"))
                    {
                        ((Practice)context).showQuizFragment(bundle);
                    }
                    else
                    {
                        showDialog(bundle);
                    }
                }
            }catch (Exception e){System.out.print(e.getLocalizedMessage());}
        }
    }

    public final void initTts() // creates new tts object and sets its properties like speed, pitch, voice etc
    {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR)
                {
                    // Applied in onInit because the engine cannot be configured until it has
                    // finished starting. If startup reports ERROR, the engine keeps its default
                    // rate, pitch and voice.
                    tts.setSpeechRate(1.1f);
                    tts.setPitch(1f);
                    Voice v = new Voice("en-us-x-tpc-local",new   Locale("en", "US"),400,100,false, null);
                    tts.setVoice(v);
                }
            }
        });
    }
}
