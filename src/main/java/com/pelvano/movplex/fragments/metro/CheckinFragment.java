/*
 * Shows a theater's header and its timeline entries, refreshes them from a web service, and runs a
 * check-in flow that may ask the user to log in first. onCreateView resolves the theater from
 * theaterId and wires the two share buttons. It then binds whatever TimeLinesController returns
 * and fetches fresh entries on first load when a connection exists. The AQuery built in
 * onCreateView is shared by binding, requests and adapters, so fetchTimeLines, bindTimeLines and
 * loginUser only work once the view exists. Static wrappers let the listener and callback classes,
 * each constructed with this fragment, reach its private members.
 */
package com.pelvano.movplex.fragments.metro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.metro.CheckinAdapter;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.metro.MainTheaters;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.models.TimeLines;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.CancelButtonListener;
import unnamed.CheckinActionListener;
import unnamed.CheckinAltActionListener;
import unnamed.CheckinConfirmListener;
import unnamed.CheckinLoginCallback;
import unnamed.CheckinSubmitListener;
import unnamed.ForgetPasswordListener;
import unnamed.ForgotEmailSubmitListener;
import unnamed.TimeLinesLoadCallback;

public class CheckinFragment extends Fragment {
    private AQuery query;
    /**
     * Set only by newInstance or restored state; every lookup and request in this class keys on
     * it.
     */
    private String theaterId;
    private Theaters theater;
    /**
     * Replaced on each bindTimeLines call with a fresh result from the controller.
     */
    private List<TimeLines> timeLines;

    public static Theaters getTheater(CheckinFragment fragment) {
        return fragment.theater;
    }

    public static String getTheaterId(CheckinFragment fragment) {
        return fragment.theaterId;
    }

    public static AQuery getQuery(CheckinFragment fragment) {
        return fragment.query;
    }

    /**
     * The id goes straight into a field, not arguments, so only onSaveInstanceState carries it
     * across recreation.
     */
    public CheckinFragment newInstance(String theaterId) {
        CheckinFragment f = new CheckinFragment();
        f.theaterId = theaterId;
        return f;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before getById below, because a recreated fragment otherwise has a null
        // theaterId.
        if (savedInstanceState != null){
            //Restore Instance
            theaterId = savedInstanceState.getString("theaterId");
        }

        //Set Theater
        TheatersController theaterController = new TheatersController();
        theater = theaterController.getById(theaterId);

        View v = inflater.inflate(R.layout.checkin_layout, container, false);
        query = new AQuery(v);

        //Default Data
        query.id(R.id.boxoffice_title).text(theater.getTheaterName().toUpperCase());
        query.id(R.id.boxoffice_title_date).text(R.string.theaters_checkin_header_sub);

        //Button Listeners
        query.id(R.id.checkin_share_tw).clicked(new CheckinActionListener(this));
        query.id(R.id.checkin_share_fb).clicked(new CheckinAltActionListener(this));

        //List View Loaded
        bindTimeLines();

        //Check Is First Load
        if (MainTheaters.isFirstLoadWatching && Connection.CekConn(this.getActivity())){
            //Fetch TimeLines
            fetchTimeLines();
        }

        return v;
    }

    public static void reloadTimeLines(CheckinFragment fragment){
        fragment.fetchTimeLines();
    }

    private void fetchTimeLines() {
        // Without a connection only the dialog is shown; nothing is fetched and the list stays as
        // last bound.
        if (!Connection.CekConn(CheckinFragment.this.getActivity())){
            //No Internet Connection Alert!
            Connection.showNeedConnDialog(CheckinFragment.this.getActivity());
        } else {
            // Default web-service parameters are extended with movie, theater and lines-type
            // fields scoped to this theater.
            Map<String, Object> wsParam = General.getDefaultWSParameters();
            wsParam.put("MovieId", "00000000-0000-0000-0000-000000000000");
            wsParam.put("TheaterId", theaterId);
            wsParam.put("LinesType", 1);

            String url = "http://webservice.example/WebServiceHD/GetTimeLines.php";

            // AQuery shows the prog_main progress view while it posts the parameters and asks for
            // a gzip-encoded reply; the String response goes to TimeLinesLoadCallback, which holds
            // this fragment.
            query.progress(R.id.prog_main).ajax(url, wsParam, String.class, new TimeLinesLoadCallback(CheckinFragment.this).header("Accept-Encoding", "gzip"));
        }
    }

    public static void rebindTimeLines(CheckinFragment fragment){
        fragment.bindTimeLines();
    }

    private void bindTimeLines() {
        TimeLinesController tlController = new TimeLinesController();
        timeLines = tlController.getAllByTheaterId(theaterId);
        // An empty result hides the list and shows the no-items view, while a non-empty one
        // installs a new CheckinAdapter and swaps visibility back, so repeated calls move cleanly
        // between the two states.
        if (timeLines.size() > 0){
            //List Watching
            CheckinAdapter adp = new CheckinAdapter(this.getActivity(), R.layout.checkin_lst_layout, timeLines, query);
            query.id(R.id.checkin_lst).adapter(adp);
            query.id(R.id.checkin_lst).getListView().setVisibility(View.VISIBLE);
            query.id(R.id.checkin_lst_noitems).getView().setVisibility(View.GONE);
        } else {
            query.id(R.id.checkin_lst).getListView().setVisibility(View.GONE);
            query.id(R.id.checkin_lst_noitems).getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreateView.
        outState.putString("theaterId", theaterId);
    }

    //Events
    public static void checkIn(CheckinFragment fragment) {
        // Offline, only the connection dialog appears and no dialog or request follows.
        if (!Connection.CekConn(fragment.getActivity())){
            //No Internet Connection Alert!
            Connection.showNeedConnDialog(fragment.getActivity());
        } else {
            //Prompt MessageBox
            Profiles profile = General.getProfile();

            // A profile with a null id gets the login dialog; a null profile, or one that has an
            // id, goes straight to the check-in prompt.
            if (profile != null && profile.getId() == null){
                //Prompt Login Box
                final Dialog dialog = new Dialog(fragment.getActivity(), R.style.Theme_Metro_dialog);
                dialog.setContentView(R.layout.login_layout);
                // Cancelable, so the back key dismisses it without any of the button listeners
                // running.
                dialog.setCancelable(true);

                FrameLayout header = (FrameLayout) dialog.findViewById(R.id.dialog_header);
                TextView titleDialog = (TextView) dialog.findViewById(R.id.dialog_text);

                final EditText emailInput = (EditText) dialog.findViewById(R.id.dialog_email_txt);
                final EditText passInput = (EditText) dialog.findViewById(R.id.dialog_password_txt);
                Button btnLogin = (Button) dialog.findViewById(R.id.dialog_login_btn);
                Button btnSignUp = (Button) dialog.findViewById(R.id.dialog_signup_btn);
                Button btnForgotPass = (Button) dialog.findViewById(R.id.dialog_forgotpass_btn);
                final Button btnCancel = (Button) dialog.findViewById(R.id.dialog_cancel_btn);

                //Theme Coloring
                header.setBackgroundColor(MetroColor.MAINMENU_REFRESH);

                //Listeners
                btnLogin.setOnClickListener(new CheckinSubmitListener(fragment, emailInput, passInput, dialog));
                // The remaining buttons each get the fragment plus the buttons, password field and
                // title view so their listeners can reshape the dialog in place; only the login
                // listener and the cancel-button listener also receive the dialog itself.
                btnSignUp.setOnClickListener(new ForgetPasswordListener(fragment, btnLogin, btnSignUp, btnForgotPass, btnCancel, passInput, titleDialog));
                btnForgotPass.setOnClickListener(new CancelButtonListener(fragment, btnLogin, btnSignUp, btnForgotPass, btnCancel, passInput, titleDialog));
                btnCancel.setOnClickListener(new ForgotEmailSubmitListener(fragment, emailInput, btnLogin, btnSignUp, btnForgotPass, btnCancel, passInput, titleDialog, dialog));

                //Show Dialog
                dialog.show();
            } else {
                fragment.showCheckinPrompt(profile);
            }
        }
    }

    public static void promptCheckin(CheckinFragment fragment, final Profiles profile) {
        fragment.showCheckinPrompt(profile);
    }

    /**
     * The positive button runs CheckinConfirmListener with the given profile, which may be null
     * here; the negative button only closes the alert.
     */
    private void showCheckinPrompt(final Profiles profile) {
        new AlertDialog.Builder(this.getActivity())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.app_name)
                .setMessage(R.string.signin_req)
                .setPositiveButton(R.string.signin_title, new CheckinConfirmListener(this, profile))
                .setNegativeButton(R.string.cancel_title, null)
                .show();
    }

    /**
     * The login dialog is not closed here; it is handed to CheckinLoginCallback together with the
     * fragment.
     */
    public static void loginUser(CheckinFragment fragment, String email, String password, Dialog dialog) {
        final ProgressDialog prog = new ProgressDialog(fragment.getActivity());
        prog.setTitle(fragment.getActivity().getString(R.string.progress_title));
        prog.setMessage(fragment.getActivity().getString(R.string.progress_message));

        //Execute Login
        Date currentDate = new Date();

        Map<String, Object> wsParam = General.getDefaultWSParameters();
        wsParam.put("Email", email);
        wsParam.put("UserPassword", password);
        // LastLogin is the current time formatted by DateTimeLib.
        wsParam.put("LastLogin", DateTimeLib.GetDateString(currentDate));

        String url = "https://webservice.example/WebServiceHD/LoginUser.php";

        // AQuery shows prog while the request runs, and the same gzip header as the timeline fetch
        // is sent.
        fragment.query.progress(prog).ajax(url, wsParam, String.class, new CheckinLoginCallback(fragment, dialog).header("Accept-Encoding", "gzip"));
    }
}
