/*
 * Builds the about screen from a static AboutUsEnt that initAboutUsFragment must set before the
 * view is created. onCreateView fills in the text and colour, then showIf hides or shows four
 * optional views and makes the fragment their click listener. onClick matches the tapped view's id
 * against the same entity fields. The logos open their links, the registration view starts
 * UserRegistration, and Rate us opens the store page.
 */
package com.brabelor.musiclib.v2.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.musiclib.v2.entity.AboutUsEnt;
import com.brabelor.pushnotification.android.UserRegistration;

/**
 * The about text; the brand and client logos open their links, Rate us the store page, the register
 * icon the registration form.
 */
public class AboutUsFragment extends Fragment implements View.OnClickListener {
    static AboutUsEnt aboutUsEnt;

    public static void initAboutUsFragment(AboutUsEnt ent) {
        aboutUsEnt = ent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(aboutUsEnt.res_layout_aboutus_screen, container, false);
        TextView txtvwAboutText = (TextView) view.findViewById(aboutUsEnt.res_id_txtvwAboutText);
        txtvwAboutText.setText(aboutUsEnt.strAboutusText);
        txtvwAboutText.setTextColor(aboutUsEnt.res_color_aboutContentTextColor);
        showIf(view, aboutUsEnt.res_id_imgvwBrandLogo, aboutUsEnt.Brand_Logo_Required);
        showIf(view, aboutUsEnt.res_id_imgvwClientLogo, aboutUsEnt.Client_Logo_Required);
        showIf(view, aboutUsEnt.res_id_imgvwUserRegistration, aboutUsEnt.User_Registration_Required);
        showIf(view, aboutUsEnt.txtvwRateUsID, aboutUsEnt.bRateusRequired);
        return view;
    }

    /**
     * The listener is set even on hidden views, but a GONE view takes no taps, so it only matters
     * when the view is shown.
     */
    private void showIf(View parent, int iId, boolean bRequired) {
        View view = parent.findViewById(iId);
        view.setVisibility(bRequired ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == aboutUsEnt.res_id_imgvwBrandLogo) {
            openLink(aboutUsEnt.strBrandLink);
        } else if (id == aboutUsEnt.res_id_imgvwClientLogo) {
            openLink(aboutUsEnt.strClientLink);
        } else if (id == aboutUsEnt.res_id_imgvwUserRegistration) {
            startActivity(new Intent(getActivity(), UserRegistration.class));
        } else if (id == aboutUsEnt.txtvwRateUsID) {
            String strAppId = getActivity().getPackageName();
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strAppId));
            // resolveActivity returns null when no installed app handles the market: scheme, so
            // the same intent falls back to the web store page.
            if (rateIntent.resolveActivity(getActivity().getPackageManager()) == null) {
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + strAppId));
            }
            startActivity(rateIntent);
        }
    }

    private void openLink(String strLink) {
        // Opens the link with ACTION_VIEW, letting the system pick the app for its scheme.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strLink)));
    }
}
