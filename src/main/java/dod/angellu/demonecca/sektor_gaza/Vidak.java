/*
 * Fragment that inflates its layout and keeps the root view for every later lookup. After the view
 * exists, it sets the button and link text, wires the button to the host activity, fills both
 * price texts with a default value and starts a looping video. Because the root view field is set
 * only in onCreateView, notifyNewSku works only after that point.
 */
package dod.angellu.demonecca.sektor_gaza;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import dod.angellu.demonecca.R;
import dod.angellu.demonecca.vlactynadzemley;

import pl.droidsonroids.gif.GifTextView;

/**
 * Fragment with a looping video, a purchase button and privacy / terms links.
 * vidak_layout.xml = fragment layout
 */
public class Vidak extends Fragment {

    private View rootFragmentView;
    private Intent clickIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is stored and returned in one step. attachToRoot is false because the fragment
        // manager adds the view to the container itself.
        return rootFragmentView = inflater.inflate(R.layout.vidak_layout, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initClickIntent();

        bindResources();


        bindClicks();

        // -- default sku title
        notifyNewSku(getString(R.string.effective_price));

        // -- background video
        VideoView videoView = rootFragmentView.findViewById(R.id.vidos_turbos);
        startVideo(videoView);
    }

    private void initClickIntent() {
        // Both links share this one ACTION_VIEW intent, and each click sets its data URI just
        // before startActivity.
        clickIntent = new Intent(Intent.ACTION_VIEW);
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void bindResources() {
        // -- animation button
        GifTextView gifButton = rootFragmentView.findViewById(R.id.fragment_vidak_button);
        gifButton.setText(getString(R.string.frgbttntitle));
        gifButton.setBackgroundResource(R.drawable.pinkybuttonk);

        // -- private link
        TextView privacyView = rootFragmentView.findViewById(R.id.onPrivacyClick);
        privacyView.setText(getString(R.string.dapp));
        privacyView.setOnClickListener(clicked -> {
            clickIntent.setData(Uri.parse(getString(R.string.dapp_extra_link)));
            startActivity(clickIntent);
        });

        // -- term link
        TextView termsView = rootFragmentView.findViewById(R.id.onTermsClick);
        termsView.setText(getString(R.string.datt));
        termsView.setOnClickListener(clicked -> {
            clickIntent.setData(Uri.parse(getString(R.string.datt_extra_link)));
            startActivity(clickIntent);

        });
    }

    private void startVideo(VideoView videoView) {
        Uri videoUri = Uri.parse(
                "android.resource://"
                        + requireContext().getPackageName()
                        + "/" + R.raw.vidak_video
        );
        videoView.setVideoURI(videoUri);
        // Playback begins only once the player is prepared, and looping keeps it repeating.
        videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        });
    }

    private void bindClicks() {
        View b = rootFragmentView.findViewById(R.id.fragment_vidak_button);
        // The host activity must be a vlactynadzemley, or this cast throws a ClassCastException on
        // click.
        b.setOnClickListener(clicked -> ((vlactynadzemley) (getActivity())).insertCassette());
    }


    /**
     * Each call rebuilds both texts from scratch, so repeated calls replace the old price rather
     * than adding to it.
     */
    public void notifyNewSku(String sku) {
        buildSmallText(sku);
        buildHugeText(sku);
    }

    private void buildSmallText(String sku) {

        TextView smallText = rootFragmentView.findViewById(R.id.halabudka2);
        // The sku is inserted twice. For "X" the text is small_swiped1, X, small_swiped2, X,
        // small_swiped3, then the link and end strings.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getString(R.string.small_swiped1));
        stringBuffer.append(sku);
        stringBuffer.append(getString(R.string.small_swiped2));
        stringBuffer.append(sku);
        stringBuffer.append(getString(R.string.small_swiped3));
        stringBuffer.append(getString(R.string.small_swiped_http));
        stringBuffer.append(getString(R.string.small_swiped_end));
        smallText.setText(stringBuffer.toString());
    }


    private void buildHugeText(String sku) {
        TextView hugeText = rootFragmentView.findViewById(R.id.halabudka1);
        // The fixed prefix is followed directly by the sku, with no separator added.
        hugeText.setText(getString(R.string.huge_text_swiped) + sku);
    }

}
