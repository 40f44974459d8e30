/*
 * Runs the second of three lead-entry screens, where the tour details are picked. On start it
 * reloads every field and its ID from preferancestour. It then loads the choice lists through a
 * chain of SOAP tasks, each started from the previous task's onPostExecute: gettypeofprospect,
 * gettourtime, getpickuptask, getHotel and, once a tour date and time are both saved,
 * getcolorcode2, which tints img_color from the reply. The lists, temp IDs and progress dialog are
 * shared fields used by the tasks, the pick dialogs and the tab and Previous/Next handlers, and
 * those handlers save every field back before leaving.
 */
package apex.hrms.live;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;
import apex.hrms.live.util.preferancestour;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps the step's state in fields rather than passing it around: views bound in onCreate, the
 * choice lists the tasks fill and the dialogs read, and the temp IDs that mirror the current
 * choices. Each AsyncTask below is an inner class, so it reads and writes these fields directly
 * and calls startActivity and finish from its onPostExecute.
 */
public class add_tourinfo extends AppCompatActivity {

    TextView txt_basicinformation,txt_marketinginformation,txt_tourinformation,txt_headertitle;
    /**
     * One Calendar shared by both date pickers. Each onDateSet writes the chosen day into it, so
     * the next date dialog, for either field, opens on the last date picked rather than on today.
     * displayTimePicker uses its own local Calendar and leaves this one alone.
     */
    Calendar c;
    EditText edt_bookingdate,edt_tourdate,edt_typeofprospect,edt_tourtime,edt_pickup,edt_pickuptime,edt_hotel,edt_roomno,edt_cruise,edt_bookingtime;

    /**
     * Each name list runs in parallel with the ID list under it: index i of the names matches
     * index i of the IDs. The loading tasks replace both lists with new objects, and the pick
     * dialogs map a chosen name back to its ID by scanning for equal text. Until the matching task
     * succeeds a pair stays empty, so the dialog opened from that field lists no items.
     */
    private ArrayList<String> arrlisttypeofprospect = new ArrayList<>();
    private ArrayList<Integer> arrlisttypeofprospectID = new ArrayList<>();

    private ArrayList<String> arrlistpickup = new ArrayList<>();
    private ArrayList<Integer> arrlistpickupID = new ArrayList<>();

    private ArrayList<String> arrlisthotel = new ArrayList<>();
    private ArrayList<Integer> arrlisthotelID = new ArrayList<>();

    private ArrayList<String> arrlistcruise = new ArrayList<>();
    private ArrayList<Integer> arrlistcruiseID = new ArrayList<>();

    private ArrayList<String> arrlisttourtime = new ArrayList<>();
    private ArrayList<Integer> arrlisttourtimeID = new ArrayList<>();

    /**
     * Current IDs of the chosen prospect type, cruise, pickup, tour time and hotel. onCreate loads
     * them from preferancestour, the pick dialogs and loading tasks update them, and each
     * navigation handler writes them back. An ID keeps its value even when no loaded row has it;
     * for example a saved pickup ID of 4 with no row of ID 4 leaves tempickupid at 4 and the field
     * showing the saved text.
     */
    int temptypeofprospectid=0,tempcruiseid=0,tempickupid=0,temptourtimeid=0,temphotelid=0;

    Button btn_next,btn_previous;
    /**
     * Progress dialog shared by the load chain and by getcolorcode. Each task that shows one
     * assigns a new instance here, so any later dismiss acts on whichever dialog was created last.
     */
    ProgressDialog progress;

    ImageView img_headerlogout,img_headerback;
    AlertDialog goBackDialog;

    LinearLayout ll_tourinfo;
    ImageView img_color;
    /**
     * App Indexing client, built at the end of onCreate, connected in onStart and disconnected in
     * onStop.
     */
    private GoogleApiClient client;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tourinfo);

        txt_basicinformation=(TextView)findViewById(R.id.txt_basicinformation);
        txt_marketinginformation=(TextView)findViewById(R.id.txt_marketinginformation);
        txt_tourinformation=(TextView)findViewById(R.id.txt_tourinformation);
        // Marks the tour tab as selected; the other two tab labels keep their layout look and act
        // as links to the other steps.
        txt_tourinformation.setTextColor(getResources().getColor(R.color.white));
        txt_tourinformation.setBackground(getResources().getDrawable(R.drawable.tab_btnborderpageselected));

        img_headerlogout=(ImageView)findViewById(R.id.imageviewLogout);
        img_headerback=(ImageView)findViewById(R.id.imageViewback);
        txt_headertitle=(TextView)findViewById(R.id.headerTextLbl);
        btn_next=(Button)findViewById(R.id.btn_vl1_savenext);
        btn_previous=(Button)findViewById(R.id.btn_vl1_saveprev);
        edt_bookingdate=(EditText)findViewById(R.id.edt_vl1_bookingDt);
        edt_tourdate=(EditText)findViewById(R.id.edt_vl1_tourDt);
        ll_tourinfo=(LinearLayout)findViewById(R.id.ll_tourinfo);
        img_color=(ImageView)findViewById(R.id.image_vl1_color);

        edt_typeofprospect=(EditText)findViewById(R.id.edt_vl1_typeOfProspect);
        edt_tourtime=(EditText)findViewById(R.id.edt_vl1_tourTime);
        edt_pickup=(EditText)findViewById(R.id.edt_vl1_pickup);
        edt_pickuptime=(EditText)findViewById(R.id.edt_vl1_pickuptime);
        edt_hotel=(EditText)findViewById(R.id.edt_al_hotel);
        edt_roomno=(EditText)findViewById(R.id.edt_al_roomno);
        edt_cruise=(EditText)findViewById(R.id.edt_vl1_cruise);
        edt_bookingtime=(EditText)findViewById(R.id.edt_vl1_bookingTime);

        txt_headertitle.setText("Step 2 of 3");

        // Starts at the current date and time, which is the day both date dialogs open on until a
        // date is picked.
        c = Calendar.getInstance();

        // Restores the step from preferancestour, so values entered earlier, or saved by another
        // step, reappear. Names go straight into the fields and IDs into the temp fields; the
        // loading tasks later replace each name with the list text for the same ID when a row
        // matches.
        String typeofprospect = preferancestour.getTypeofProspectName(getApplicationContext());
        edt_typeofprospect.setText(typeofprospect);
         temptypeofprospectid = preferancestour.getTypeofProspectID(getApplicationContext());

        String tourdate = preferancestour.getTourDate(getApplicationContext());
        edt_tourdate.setText(tourdate);

        String tourtime = preferancestour.getTourTime(getApplicationContext());
        edt_tourtime.setText(tourtime);
         temptourtimeid = preferancestour.getTourTimeID(getApplicationContext());

        String pickup = preferancestour.getPickUp(getApplicationContext());
        edt_pickup.setText(pickup);
        tempickupid = preferancestour.getPickUpID(getApplicationContext());

        String pickuptime = preferancestour.getPickUptime(getApplicationContext());
        edt_pickuptime.setText(pickuptime);

        String hotel = preferancestour.getHotelName(getApplicationContext());
        edt_hotel.setText(hotel);
        temphotelid = preferancestour.getHotelID(getApplicationContext());

        String roomno = preferancestour.getRoomNo(getApplicationContext());
        edt_roomno.setText(roomno);

        String cruisename = preferancestour.getCruiseName(getApplicationContext());
        edt_cruise.setText(cruisename);
        tempcruiseid = preferancestour.getcruiseID(getApplicationContext());

        String bookingdate = preferancestour.getBookingDate(getApplicationContext());
        edt_bookingdate.setText(bookingdate);

        String bookingtime = preferancestour.getBookTime(getApplicationContext());
        edt_bookingtime.setText(bookingtime);

        // Pickup ID 1 is the one value that allows a pickup time. For any other saved pickup the
        // time is wiped both on screen and in preferancestour, so an old pickup time is not
        // carried on to the next step.
        if(tempickupid==1)
        {
            edt_pickuptime.setEnabled(true);
        }
        else
        {
            edt_pickuptime.setText("");
            preferancestour.savePickUptime(getApplicationContext(),"");
            edt_pickuptime.setEnabled(false);
        }
        // Room number needs a hotel. Hotel ID 0, which is both the default and the ID getHotel
        // gives its --select-- entry, keeps the room number locked.
        if(temphotelid==0)
        {
            edt_roomno.setEnabled(false);
        }
        else
        {
            edt_roomno.setEnabled(true);
        }
        // Starts the load chain only when online. Offline, the lists stay empty, no progress
        // dialog appears, and the fields keep the text restored above.
        if (Utility.isInternetConnected(getApplicationContext())) {
            gettypeofprospect task= new gettypeofprospect();
            task.execute();
        }



        edt_typeofprospect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is built from the current list on every click, so the dialog shows
                // whatever the last successful load put there.
                String[] prospecttypes = arrlisttypeofprospect.toArray(new String[arrlisttypeofprospect.size()]);
                alerttypeofprospect(prospecttypes,v,edt_typeofprospect);
            }
        });
        edt_cruise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only prospect type 1 opens the cruise list. For type 0 alerttypeofprospect and
                // getpickuptask fix the cruise, and for any other ID a click here does nothing
                // even when the field is enabled.
                if(temptypeofprospectid==1) {
                    String[] cruises = arrlistcruise.toArray(new String[arrlistcruise.size()]);
                    alertcruise(cruises, v, edt_cruise);
                }
            }
        });

        img_headerlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogout();
            }
        });
        edt_tourtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] tourtimes = arrlisttourtime.toArray(new String[arrlisttourtime.size()]);
                alerttourtime(tourtimes, v, edt_tourtime);
            }
        });
        edt_pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] pickups = arrlistpickup.toArray(new String[arrlistpickup.size()]);
                alertpickup(pickups, v, edt_pickup);
            }
        });
        edt_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] hotels = arrlisthotel.toArray(new String[arrlisthotel.size()]);
                alerthotel(hotels, v, edt_hotel);
            }
        });
        // Booking time can always be picked; pickup time below only while the pickup ID is 1,
        // matching the enabled state set by the pickup rule.
        edt_bookingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayTimePicker(edt_bookingtime);
            }
        });
        edt_pickuptime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if(tempickupid==1)
                {
                    displayTimePicker(edt_pickuptime);
                }

            }
        });
        img_headerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same confirm dialog as onBackPressed. Nothing is saved on this path,
                // unlike the tab and Previous/Next handlers, so text that only lives in the
                // fields, such as room number or booking date, is not written to preferancestour.
                goBackDialog = new AlertDialog.Builder(add_tourinfo.this).create();
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_dialog, null);
                goBackDialog.setView(dialogView);

                final Button btn_Yes = (Button) dialogView.findViewById(R.id.btn_cd_yes);
                final Button btn_No = (Button) dialogView.findViewById(R.id.btn_cd_no);
                TextView    txt_dia=(TextView)dialogView.findViewById(R.id.txt_dia);
                txt_dia.setText(getResources().getString(R.string.alertgoback));
                btn_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving for LeadListActivity2 needs a connection; offline the dialog
                        // stays open and only a toast appears.
                        if (Utility.isInternetConnected(getApplicationContext())) {

                            Intent i = new Intent(getApplicationContext(), LeadListActivity2.class);
                            startActivity(i);
                            finish();

                        } else {
                            Toast.makeText(add_tourinfo.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                btn_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        goBackDialog.dismiss();

                    }
                });

                goBackDialog.show();

            }
        });

        txt_basicinformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes all fifteen values back before leaving, IDs from the temp fields and
                // names from the field text, so AddLeadActivity and a later return to this step
                // see the current state. The same block sits in the marketing tab, Previous and
                // Next handlers, so a new field has to be added to all four.
                preferancestour.saveTypeofProspectID(getApplicationContext(),temptypeofprospectid);
                preferancestour.saveTypeofProspectName(getApplicationContext(), edt_typeofprospect.getText().toString());
                preferancestour.saveTourDate(getApplicationContext(), edt_tourdate.getText().toString());
                preferancestour.saveTourTime(getApplicationContext(), edt_tourtime.getText().toString());
                preferancestour.saveTourTimeID(getApplicationContext(),temptourtimeid);
                preferancestour.savePickUp(getApplicationContext(), edt_pickup.getText().toString());
                preferancestour.savePickUpID(getApplicationContext(),tempickupid);
                preferancestour.savePickUptime(getApplicationContext(), edt_pickuptime.getText().toString());
                preferancestour.saveHotelName(getApplicationContext(), edt_hotel.getText().toString());
                preferancestour.saveHotelID(getApplicationContext(),temphotelid);
                preferancestour.saveRoomNo(getApplicationContext(), edt_roomno.getText().toString());
                preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                preferancestour.saveCruiseID(getApplicationContext(),tempcruiseid);
                preferancestour.saveBookDate(getApplicationContext(), edt_bookingdate.getText().toString());
                preferancestour.saveBookTime(getApplicationContext(), edt_bookingtime.getText().toString());
                Intent intent=new Intent(getApplicationContext(),AddLeadActivity.class);
                startActivity(intent);
                finish();
            }
        });
        txt_marketinginformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the marketing step after the save, without the tour date and
                // time checks that Next applies.
                preferancestour.saveTypeofProspectID(getApplicationContext(),temptypeofprospectid);
                preferancestour.saveTypeofProspectName(getApplicationContext(), edt_typeofprospect.getText().toString());
                preferancestour.saveTourDate(getApplicationContext(), edt_tourdate.getText().toString());
                preferancestour.saveTourTime(getApplicationContext(), edt_tourtime.getText().toString());
                preferancestour.saveTourTimeID(getApplicationContext(),temptourtimeid);
                preferancestour.savePickUp(getApplicationContext(), edt_pickup.getText().toString());
                preferancestour.savePickUpID(getApplicationContext(),tempickupid);
                preferancestour.savePickUptime(getApplicationContext(), edt_pickuptime.getText().toString());
                preferancestour.saveHotelName(getApplicationContext(), edt_hotel.getText().toString());
                preferancestour.saveHotelID(getApplicationContext(),temphotelid);
                preferancestour.saveRoomNo(getApplicationContext(), edt_roomno.getText().toString());
                preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                preferancestour.saveCruiseID(getApplicationContext(),tempcruiseid);
                preferancestour.saveBookDate(getApplicationContext(), edt_bookingdate.getText().toString());
                preferancestour.saveBookTime(getApplicationContext(), edt_bookingtime.getText().toString());
                Intent intent=new Intent(getApplicationContext(),add_marketinginfo.class);
                startActivity(intent);
                finish();
            }
        });
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous returns to AddLeadActivity, the same target as the basic information
                // tab, after the same save.
                preferancestour.saveTypeofProspectID(getApplicationContext(),temptypeofprospectid);
                preferancestour.saveTypeofProspectName(getApplicationContext(), edt_typeofprospect.getText().toString());
                preferancestour.saveTourDate(getApplicationContext(), edt_tourdate.getText().toString());
                preferancestour.saveTourTime(getApplicationContext(), edt_tourtime.getText().toString());
                preferancestour.saveTourTimeID(getApplicationContext(),temptourtimeid);
                preferancestour.savePickUp(getApplicationContext(), edt_pickup.getText().toString());
                preferancestour.savePickUpID(getApplicationContext(),tempickupid);
                preferancestour.savePickUptime(getApplicationContext(), edt_pickuptime.getText().toString());
                preferancestour.saveHotelName(getApplicationContext(), edt_hotel.getText().toString());
                preferancestour.saveHotelID(getApplicationContext(),temphotelid);
                preferancestour.saveRoomNo(getApplicationContext(), edt_roomno.getText().toString());
                preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                preferancestour.saveCruiseID(getApplicationContext(),tempcruiseid);
                preferancestour.saveBookDate(getApplicationContext(), edt_bookingdate.getText().toString());
                preferancestour.saveBookTime(getApplicationContext(), edt_bookingtime.getText().toString());

                Intent i = new Intent(getApplicationContext(), AddLeadActivity.class);
                startActivity(i);
                finish();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before validating, so the values persist even when a check fails and the
                // user stays on this step.
                preferancestour.saveTypeofProspectID(getApplicationContext(),temptypeofprospectid);
                preferancestour.saveTypeofProspectName(getApplicationContext(), edt_typeofprospect.getText().toString());
                preferancestour.saveTourDate(getApplicationContext(), edt_tourdate.getText().toString());
                preferancestour.saveTourTime(getApplicationContext(), edt_tourtime.getText().toString());
                preferancestour.saveTourTimeID(getApplicationContext(),temptourtimeid);
                preferancestour.savePickUp(getApplicationContext(), edt_pickup.getText().toString());
                preferancestour.savePickUpID(getApplicationContext(),tempickupid);
                preferancestour.savePickUptime(getApplicationContext(), edt_pickuptime.getText().toString());
                preferancestour.saveHotelName(getApplicationContext(), edt_hotel.getText().toString());
                preferancestour.saveHotelID(getApplicationContext(),temphotelid);
                preferancestour.saveRoomNo(getApplicationContext(), edt_roomno.getText().toString());
                preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                preferancestour.saveCruiseID(getApplicationContext(),tempcruiseid);
                preferancestour.saveBookDate(getApplicationContext(), edt_bookingdate.getText().toString());
                preferancestour.saveBookTime(getApplicationContext(), edt_bookingtime.getText().toString());

                // The checks read back from preferancestour rather than from the fields. Tour date
                // is checked first, so with both empty only the date message shows;
                // add_marketinginfo opens only when both are non-empty.
                if(preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                    Snackbar.make(ll_tourinfo, "Please Enter Select Tour Date*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
                else if(preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("")) {

                    Snackbar.make(ll_tourinfo, "Please Enter Select Tour Time*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

              }
                else {


                    Intent i = new Intent(getApplicationContext(), add_marketinginfo.class);
                    startActivity(i);
                    finish();
                }


            }
        });
        edt_bookingdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar months are zero-based, the same as DatePickerDialog expects, so the
                // month passes through unchanged.
                new DatePickerDialog(add_tourinfo.this, bookingdtpicer, c.get(Calendar.YEAR), c
                        .get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        edt_tourdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(add_tourinfo.this, tourdtpicer, c.get(Calendar.YEAR), c
                        .get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Built here but connected only in onStart, which the platform calls after onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Shows the prospect type list. On a pick it finds the ID, applies the cruise rule for type 0,
     * and saves ID and name at once rather than waiting for a navigation handler. The View
     * parameter is not read.
     */
    private void alerttypeofprospect(final String[] names, View v, final TextView target){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Type Of Prospect")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // Scans every entry without stopping, so when two entries share the chosen
                        // text the last one's ID wins; for example names [A, A] with IDs [3, 5]
                        // leave temptypeofprospectid at 5.
                        for(int i=0;i<arrlisttypeofprospectID.size();i++)
                        {
                            if (arrlisttypeofprospect.get(i).equals(names[which]))
                            {
                                temptypeofprospectid=arrlisttypeofprospectID.get(i);

                                preferancestour.saveTypeofProspectID(getApplicationContext(),temptypeofprospectid);

                                // Prospect type ID 0 moves the cruise field to the cruise entry
                                // whose ID is 2, locks it there and saves that ID and name
                                // straight away.
                                if(temptypeofprospectid==0)
                                {
                                    edt_cruise.setEnabled(false);
                                    // Each entry before the one with ID 2 enables the field again,
                                    // and that entry disables it and ends the scan. With no ID 2
                                    // entry the field ends enabled if the list has rows, for
                                    // example cruise IDs [1, 3], and stays disabled if the list is
                                    // empty, from the line above.
                                    for(int j=0;j<arrlistcruiseID.size();j++)
                                    {
                                        int cruiseid=arrlistcruiseID.get(j);
                                        String cruisename=arrlistcruise.get(j);
                                        if(cruiseid==2)
                                        {
                                            tempcruiseid=cruiseid;
                                            preferancestour.saveCruiseID(getApplicationContext(),tempcruiseid);
                                            edt_cruise.setText(cruisename);
                                            preferancestour.saveCruiseName(getApplicationContext(),edt_cruise.getText().toString());
                                            edt_cruise.setEnabled(false);
                                            break;
                                        }
                                        else
                                        {
                                            edt_cruise.setEnabled(true);
                                        }

                                    }
                                }
                                else
                                {
                                    edt_cruise.setEnabled(true);
                                }


                            }
                        }

                        // target is edt_typeofprospect at the one call site, so this overwrites
                        // any text the restore set, and the name is saved once per pick after the
                        // ID scan.
                        target.setText(names[which]);
                        preferancestour.saveTypeofProspectName(getApplicationContext(),names[which]);
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
    /**
     * Shows the pickup list and, on a pick, stores the pickup ID and name in the temp field and in
     * preferancestour, then decides which of pickup time, hotel and room number may be edited.
     */
    private void alertpickup(final String[] names, View v, final TextView target){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Pickup")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        for(int i=0;i<arrlistpickupID.size();i++)
                        {
                            if (arrlistpickup.get(i).equals(names[which]))
                            {
                                tempickupid=arrlistpickupID.get(i);

                                preferancestour.savePickUpID(getApplicationContext(),tempickupid);

                                // Pickup ID 1 is the only value that opens pickup time, hotel and
                                // room number for editing; room number only once a hotel is chosen.
                                if(tempickupid==1)
                                {
                                    edt_pickuptime.setEnabled(true);
                                    edt_hotel.setEnabled(true);
                                    // Room number follows the hotel: with temphotelid 0, the
                                    // --select-- entry, it stays locked even though the hotel
                                    // field opens.
                                    edt_roomno.setEnabled(temphotelid!=0);
                                }
                                else
                                {

                                    // Any other pickup locks the three fields and clears the room
                                    // number and the pickup time in the fields and in preferences.
                                    edt_pickuptime.setText("");
                                    edt_roomno.setText("");
                                    edt_hotel.setEnabled(false);
                                    edt_roomno.setEnabled(false);
                                    edt_pickuptime.setEnabled(false);
                                    edt_hotel.setEnabled(false);
                                    preferancestour.saveRoomNo(getApplicationContext(),"");
                                    preferancestour.savePickUptime(getApplicationContext(),"");

                                    // Resets the hotel to the first entry whose ID is 0. Once
                                    // getHotel has run that is its --select-- entry at index 0, so
                                    // the scan stops there. If the hotel list is still empty
                                    // nothing matches, and the hotel text and temphotelid keep
                                    // their old values.
                                    for(int j=0;j<arrlisthotelID.size();j++)
                                    {
                                        int hotelid=arrlisthotelID.get(j);
                                        if(hotelid==0) {
                                            String hotelname = arrlisthotel.get(j);
                                            preferancestour.saveHotelName(getApplicationContext(),hotelname);
                                            edt_hotel.setText(hotelname);
                                            temphotelid=0;
                                            preferancestour.saveHotelID(getApplicationContext(),0);
                                            break;
                                        }
                                    }
                                }


                            }
                        }

                        target.setText(names[which]);
                        preferancestour.savePickUp(getApplicationContext(),names[which]);
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
    /**
     * Shows the cruise list and stores the picked cruise's ID and name at once. The cruise list
     * holds the same rows as the pickup list, since getpickuptask fills both from one reply, and
     * as in the other dialogs equal names resolve to the ID of the last match.
     */
    private void alertcruise(final String[] names, View v, final TextView target){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Cruise")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        for(int i=0;i<arrlistcruiseID.size();i++)
                        {
                            if (arrlistcruise.get(i).equals(names[which]))
                            {
                                tempcruiseid=arrlistcruiseID.get(i);

                                preferancestour.saveCruiseID(getApplicationContext(),tempcruiseid);
                            }
                        }

                        target.setText(names[which]);
                        preferancestour.saveCruiseName(getApplicationContext(),names[which]);
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
    /**
     * Stores the chosen tour time and, once both tour date and time are saved, asks the server for
     * that slot's colour through getcolorcode.
     */
    private void alerttourtime(final String[] names, View v, final TextView target){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("TourTime")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        for(int i=0;i<arrlisttourtimeID.size();i++)
                        {
                            if (arrlisttourtime.get(i).equals(names[which]))
                            {
                                temptourtimeid=arrlisttourtimeID.get(i);

                                preferancestour.saveTourTimeID(getApplicationContext(),temptourtimeid);
                            }
                        }

                        target.setText(names[which]);
                        preferancestour.saveTourTime(getApplicationContext(),names[which]);

                        // The check reads preferancestour, which is why the time is saved just
                        // above; the date comes from the tour date picker or from the restore in
                        // onCreate. With an empty date no request is made and img_color keeps its
                        // colour.
                        if(!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase(""))
                        {
                            if(!preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                                if (Utility.isInternetConnected(getApplicationContext())) {
                                    getcolorcode task = new getcolorcode();
                                    task.execute();

                                }
                            }
                        }

                        dialog.dismiss();
                    }
                });
        builder.show();
    }
    /**
     * Stores the chosen hotel's ID and name and unlocks the room number for any hotel whose ID is
     * not 0.
     */
    private void alerthotel(final String[] names, View v, final TextView target){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Hotel")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        for(int i=0;i<arrlisthotelID.size();i++)
                        {
                            if (arrlisthotel.get(i).equals(names[which]))
                            {
                                temphotelid=arrlisthotelID.get(i);

                                preferancestour.saveHotelID(getApplicationContext(),temphotelid);
                            }
                        }
                        // Picking --select-- brings the ID back to 0 and locks the room number,
                        // but text already in the room number field stays there and is saved by
                        // the next navigation handler.
                        if(temphotelid==0)
                        {
                            edt_roomno.setEnabled(false);
                        }
                        else
                        {
                            edt_roomno.setEnabled(true);
                        }


                        target.setText(names[which]);
                        preferancestour.saveHotelName(getApplicationContext(),names[which]);
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
    /**
     * Fills the booking date on screen only; it reaches preferancestour when a navigation handler
     * saves.
     */
    final DatePickerDialog.OnDateSetListener bookingdtpicer = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // Writing into the shared calendar also moves the start date of the tour date dialog.
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
            edt_bookingdate.setText(sdf.format(c.getTime()));

        }

    };
    /**
     * Unlike the booking date, the tour date is saved to preferancestour straight away, since
     * getcolorcode reads it from there. The same date-and-time check as in alerttourtime then
     * decides whether the colour is requested.
     */
    final DatePickerDialog.OnDateSetListener tourdtpicer = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
            edt_tourdate.setText(sdf.format(c.getTime()));

            preferancestour.saveTourDate(getApplicationContext(), sdf.format(c
                    .getTime()));

            if(!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase(""))
            {
                if(!preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getcolorcode task = new getcolorcode();
                        task.execute();

                    }
                }
            }

        }

    };

    /**
     * Starts an App Indexing view action for this screen on the client built in onCreate; connect
     * comes first because the action is sent through that client.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "add_tourinfo Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://apex.hrms.live/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "add_tourinfo Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://apex.hrms.live/http/host/path")
        );
        // Ends the same view action before disconnecting, the reverse order of onStart.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }


    /**
     * Opens a time dialog in 12-hour mode at the current time and writes the chosen time,
     * formatted by Utility.getFormattedTime, into the given field only. It reaches preferancestour
     * later, when a navigation handler reads the field.
     */
    private void displayTimePicker(final EditText edttime) {
        // This local Calendar hides the field c, so time dialogs start at the present moment and
        // never shift the date dialogs.
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog tpd = new TimePickerDialog(this,new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,int minute) {

                edttime.setText(Utility.getFormattedTime(hourOfDay, minute));

            }
        },hour,minute,false);
        tpd.show();
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled, so the user must press YES or
     * NO. YES starts the Logout task only when online; NO just closes the dialog.
     */
    public void performLogout() {
        AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
        alertDialog.setTitle("Warning");
        alertDialog.setMessage("\nAre you sure you want to Logout?");
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Offline, YES closes the dialog without any message and the user stays logged in.
                if (Utility.isInternetConnected(getApplicationContext())) {

                    Logout task= new Logout();
                    task.execute();
                }

            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * Sends the saved auth token to the logout method. On success it stores login status false,
     * cancels the app alarm through Utility.cancelalarm and opens MainActivity; any other reply
     * shows the server's ErrorMessage as a toast.
     */
    class Logout extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            // The namespace here and the SOAPAction in the call below must agree: the action is
            // this namespace followed by the method name. Every task in this class builds its
            // request the same way against Utility.URL.
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_LOGOUT);


            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;


            request.addProperty("Token", preferances.getAuthenticationTocken(getApplicationContext()));

            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);

            try {

                HttpTransportSE myAndroidHttpTransport
                        = new HttpTransportSE(Utility.URL);
                try {

                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.METHOD_LOGOUT, mySoapEnvelop);
                } catch (XmlPullParserException e) {

                    e.printStackTrace();
                } catch (SocketTimeoutException e) {

                    e.printStackTrace();
                } catch (SocketException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                    System.out.println("IO Exception 3");
                }

                // Transport and parse errors are only printed, so execution always reaches this
                // read. Each call builds a new envelope, so when the call fails before a body is
                // read bodyIn is still null, and onPostExecute then takes its no-result branch.
                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // A null result means no reply body was read. Otherwise connectivity is checked once
            // more before parsing, so a connection lost meanwhile only shows a toast and leaves
            // the user logged in.
            if (result != null) {
                try {
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), "Please Check your Internet Connection", Toast.LENGTH_LONG).show();

                    }
                    else {

                        // The reply's first property carries IsSucceed and ErrorMessage. IsSucceed
                        // is compared as text, so only the exact string true counts as success; a
                        // reply without these parts throws into the catch blocks below, which only
                        // print.
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {

                            // Login status is stored as the text false, not as a boolean, and the
                            // activity is finished so back does not return to this screen.
                            preferances.saveLoginStatus(getApplicationContext(), "false");
                            Utility.cancelalarm(getApplicationContext());

                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            finish();

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.logoutsuccess), Toast.LENGTH_SHORT).show();

                        } else {


                            Toast.makeText(getApplicationContext(), soapObject.getPropertySafelyAsString("ErrorMessage"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Check your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * First step of the load chain. It shows the shared progress dialog, fills the prospect type
     * list, restores the saved choice, and then starts gettourtime whatever the outcome but an
     * unauthorized reply.
     */
    class gettypeofprospect extends AsyncTask<Void, Void, SoapObject> {
        /**
         * Starts null and is set only when a reply body is read, so a failed call returns null.
         */
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog is shared by the whole load chain, and the middle tasks never create
            // one. getHotel closes it, or getcolorcode2 at the end of the chain. The failure
            // branch of any earlier step can also close it while later steps are still running,
            // and a step that finds the device offline closes it as the chain stops there.
            progress = new ProgressDialog(add_tourinfo.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            // Requests the prospect types for the current project, identified by the saved auth
            // token and project ID.
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_PROSPECT);


            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));

            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);

            try {

                HttpTransportSE myAndroidHttpTransport
                        = new HttpTransportSE(Utility.URL);
                try {

                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.GET_PROSPECT, mySoapEnvelop);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IO Exception 3");
                }

                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {

                    // Offline at this point, the chain stops: the dialog closes and gettourtime is
                    // not started, so the remaining lists stay as they were.
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        progress.dismiss();
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

                    }
                    else {

                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {



                            // Rows sit three levels down: property 2 of the response, its property
                            // 1, then property 0, whose children are the rows. A missing layer or
                            // one of another type throws, and the catch blocks below still start
                            // gettourtime when online.
                            SoapObject data = (SoapObject) soapObject.getProperty(2);
                            System.out.println("Result1 is : " + data.toString());
                            SoapObject diffgram = (SoapObject) data.getProperty(1);
                            System.out.println("Result3 is : " + diffgram.toString());
                            SoapObject rows = (SoapObject) diffgram.getProperty(0);
                            System.out.println("Result4 is : " + rows.toString());
                            int Count = rows.getPropertyCount();
                            System.out.println("Count is : " + Count);
                            // New list objects replace the old ones, so entries never pile up
                            // across loads; a reply with zero rows leaves both lists empty.
                            arrlisttypeofprospect = new ArrayList<>();
                            arrlisttypeofprospectID = new ArrayList<>();

                            for(int i =0;i<Count;i++)
                            {
                                SoapObject row = (SoapObject) rows.getProperty(i);

                                String prospect=row.getPropertySafelyAsString("Prospect", "");
                                // A row without Value counts as ID 0 and one without Prospect as
                                // empty text. A non-numeric Value throws NumberFormatException,
                                // which stops the loop and lands in the general catch.
                                int prospectid=Integer.parseInt(row.getPropertySafelyAsString("Value", "0"));

                                arrlisttypeofprospect.add(prospect);
                                arrlisttypeofprospectID.add(prospectid);


                            }
                            // Restores the saved choice by ID: the field text becomes the list
                            // name for that ID and both are saved. Without a match the restored
                            // text and ID stay as they were. There is no break, so with IDs [2, 2]
                            // and names [X, Y] the field ends on Y.
                            for(int ii=0;ii<arrlisttypeofprospectID.size();ii++)
                            {
                                int tempid=arrlisttypeofprospectID.get(ii);
                                if(temptypeofprospectid==tempid)
                                {
                                    temptypeofprospectid=arrlisttypeofprospectID.get(ii);
                                    String tempname=arrlisttypeofprospect.get(ii);
                                    edt_typeofprospect.setText(tempname);
                                    preferancestour.saveTypeofProspectID(getApplicationContext(),temptypeofprospectid);
                                    preferancestour.saveTypeofProspectName(getApplicationContext(),tempname);
                                }
                            }
                            // Continues the chain; the progress dialog stays open for the steps
                            // that follow.
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                gettourtime task= new gettourtime();
                                task.execute();
                            }

                        } else {

                            // A failed answer other than an unauthorized one still starts
                            // gettourtime so that the remaining lists load.
                            if (Utility.isInternetConnected(getApplicationContext()) && !soapObject.getProperty("ErrorMessage").toString().equalsIgnoreCase("UnAuthorized User")) {
                                gettourtime task= new gettourtime();
                                task.execute();
                            }



                            // On failure the dialog closes and the server message shows while
                            // gettourtime may already be running. For UnAuthorized User, compared
                            // without case, login status and token are replaced by the text false
                            // and the project ID by 0, then MainActivity opens and this activity
                            // finishes.
                            progress.dismiss();

                            Snackbar.make(ll_tourinfo, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();
                            String tempreaderrormessage = soapObject.getProperty("ErrorMessage").toString();

                            if (!tempreaderrormessage.isEmpty()) {
                                if (tempreaderrormessage.equalsIgnoreCase("UnAuthorized User")) {
                                    preferances.saveLoginStatus(getApplicationContext(), "false");
                                    preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                    preferances.saveprojectid(getApplicationContext(), 0);

                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    finish();

                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    // Each catch, like the no-result branch below, still starts gettourtime when
                    // online, closes the dialog and prints the error, so a bad prospect reply does
                    // not stop the other lists from loading.
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        gettourtime task= new gettourtime();
                        task.execute();
                    }



                    progress.dismiss();
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        gettourtime task= new gettourtime();
                        task.execute();
                    }



                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        gettourtime task= new gettourtime();
                        task.execute();
                    }



                    progress.dismiss();
                    e.printStackTrace();
                }

            } else {
                if (Utility.isInternetConnected(getApplicationContext())) {
                    gettourtime task= new gettourtime();
                    task.execute();
                }


                progress.dismiss();
                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * Second step of the load chain: fills the tour time list, restores the saved tour time by ID,
     * then starts getpickuptask. It creates no dialog and relies on the one gettypeofprospect
     * opened; every failure path closes it but, when online, still starts getpickuptask.
     */
    class gettourtime extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_TOURTIME);


            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));
            // ID 0 is sent with every request; each returned row supplies both the display text
            // and the ID of one tour time.
            request.addProperty("ID", 0);

            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);

            try {

                HttpTransportSE myAndroidHttpTransport
                        = new HttpTransportSE(Utility.URL);
                try {

                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.GET_TOURTIME, mySoapEnvelop);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IO Exception 3");
                }

                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {

                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        progress.dismiss();
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

                    }
                    else {

                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {



                            SoapObject data = (SoapObject) soapObject.getProperty(2);
                            System.out.println("Result1 is : " + data.toString());
                            SoapObject diffgram = (SoapObject) data.getProperty(1);
                            System.out.println("Result3 is : " + diffgram.toString());
                            SoapObject rows = (SoapObject) diffgram.getProperty(0);
                            System.out.println("Result4 is : " + rows.toString());
                            int Count = rows.getPropertyCount();
                            System.out.println("Count is : " + Count);
                            arrlisttourtime = new ArrayList<>();
                            arrlisttourtimeID = new ArrayList<>();

                            for(int i =0;i<Count;i++)
                            {
                                SoapObject row = (SoapObject) rows.getProperty(i);
                                // The text shown for a tour time is its WebServiceFormat column,
                                // and that same text is what the colour tasks later send as
                                // TourTime.
                                arrlisttourtime.add(row.getPropertySafelyAsString("WebServiceFormat", ""));
                                arrlisttourtimeID.add(Integer.parseInt(row.getPropertySafelyAsString("ID", "0")));
                            }
                            // Same restore by ID as the prospect step. The matched text is saved
                            // because getcolorcode2, at the end of the chain, reads the tour time
                            // from preferancestour.
                            for(int ii=0;ii<arrlisttourtimeID.size();ii++)
                            {
                                int tempid=arrlisttourtimeID.get(ii);
                                if(temptourtimeid==tempid)
                                {
                                    temptourtimeid=arrlisttourtimeID.get(ii);
                                    String tempname=arrlisttourtime.get(ii);
                                    edt_tourtime.setText(tempname);
                                    preferancestour.saveTourTimeID(getApplicationContext(),temptourtimeid);
                                    preferancestour.saveTourTime(getApplicationContext(),tempname);
                                }
                            }


                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getpickuptask task= new getpickuptask();
                                task.execute();
                            }


                        } else {
                            // Unlike gettypeofprospect, this failure branch starts getpickuptask
                            // for any error message when online, including UnAuthorized User,
                            // before the unauthorized handling below finishes the activity.
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getpickuptask task= new getpickuptask();
                                task.execute();


                            }



                            progress.dismiss();

                            Snackbar.make(ll_tourinfo, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();
                            String tempreaderrormessage = soapObject.getProperty("ErrorMessage").toString();

                            if (!tempreaderrormessage.isEmpty()) {
                                if (tempreaderrormessage.equalsIgnoreCase("UnAuthorized User")) {
                                    preferances.saveLoginStatus(getApplicationContext(), "false");
                                    preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                    preferances.saveprojectid(getApplicationContext(), 0);

                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    finish();

                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getpickuptask task= new getpickuptask();
                        task.execute();


                    }



                    progress.dismiss();
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getpickuptask task= new getpickuptask();
                        task.execute();


                    }


                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getpickuptask task= new getpickuptask();
                        task.execute();


                    }



                    progress.dismiss();
                    e.printStackTrace();
                }

            } else {
                if (Utility.isInternetConnected(getApplicationContext())) {
                    getpickuptask task= new getpickuptask();
                    task.execute();


                }


                progress.dismiss();
                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * Third step: one reply fills both the pickup and the cruise lists, restores both saved
     * choices, reapplies the prospect type 0 cruise rule and the pickup rule, then starts
     * getHotel.
     */
    class getpickuptask extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_PICKUP);


            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));


            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);

            try {

                HttpTransportSE myAndroidHttpTransport
                        = new HttpTransportSE(Utility.URL);
                try {

                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.GET_PICKUP, mySoapEnvelop);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IO Exception 3");
                }

                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {

                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        progress.dismiss();
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

                    }
                    else {

                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {



                            SoapObject data = (SoapObject) soapObject.getProperty(2);
                            System.out.println("Result1 is : " + data.toString());
                            SoapObject diffgram = (SoapObject) data.getProperty(1);
                            System.out.println("Result3 is : " + diffgram.toString());
                            SoapObject rows = (SoapObject) diffgram.getProperty(0);
                            System.out.println("Result4 is : " + rows.toString());
                            int Count = rows.getPropertyCount();
                            System.out.println("Count is : " + Count);
                            // Both pairs of lists are filled from the same rows, Name and ID, so
                            // the cruise dialog offers exactly the pickup entries in the same
                            // order.
                            arrlistpickup = new ArrayList<>();
                            arrlistpickupID = new ArrayList<>();
                            arrlistcruise = new ArrayList<>();
                            arrlistcruiseID = new ArrayList<>();

                            for(int i =0;i<Count;i++)
                            {
                                SoapObject row = (SoapObject) rows.getProperty(i);
                                arrlistpickup.add(row.getPropertySafelyAsString("Name", ""));
                                arrlistpickupID.add(Integer.parseInt(row.getPropertySafelyAsString("ID", "0")));

                                arrlistcruise.add(row.getPropertySafelyAsString("Name", ""));
                                arrlistcruiseID.add(Integer.parseInt(row.getPropertySafelyAsString("ID", "0")));




                            }
                            // Restores pickup and then cruise by saved ID, without breaking, so
                            // the last row with a matching ID gives the name.
                            for(int ii=0;ii<arrlistpickupID.size();ii++)
                            {
                                int tempid=arrlistpickupID.get(ii);
                                if(tempickupid==tempid)
                                {
                                    tempickupid=arrlistpickupID.get(ii);
                                    String tempname=arrlistpickup.get(ii);
                                    edt_pickup.setText(tempname);
                                    preferancestour.savePickUpID(getApplicationContext(),tempickupid);
                                    preferancestour.savePickUp(getApplicationContext(),tempname);
                                }
                            }
                            for(int ii=0;ii<arrlistcruiseID.size();ii++)
                            {
                                int tempid=arrlistcruiseID.get(ii);
                                if(tempcruiseid==tempid)
                                {
                                    tempcruiseid=arrlistcruiseID.get(ii);
                                    String tempname=arrlistcruise.get(ii);
                                    edt_cruise.setText(tempname);
                                    preferancestour.saveCruiseID(getApplicationContext(),tempcruiseid);
                                    preferancestour.saveCruiseName(getApplicationContext(),tempname);
                                }
                            }

                            // Uses the saved prospect type ID, which gettypeofprospect refreshed
                            // earlier in the chain, and applies the same cruise rule as
                            // alerttypeofprospect: the entry with ID 2 is chosen and the field
                            // locked; without one the field ends enabled if the list has rows and
                            // disabled if it is empty.
                            if(preferancestour.getTypeofProspectID(getApplicationContext())==0)
                            {
                                edt_cruise.setEnabled(false);
                                for(int j=0;j<arrlistcruiseID.size();j++)
                                {
                                    int cruiseid=arrlistcruiseID.get(j);
                                    String cruisename=arrlistcruise.get(j);
                                    if(cruiseid==2)
                                    {
                                        tempcruiseid=cruiseid;
                                        preferancestour.saveCruiseID(getApplicationContext(),tempcruiseid);
                                        edt_cruise.setText(cruisename);
                                        preferancestour.saveCruiseName(getApplicationContext(),edt_cruise.getText().toString());
                                        edt_cruise.setEnabled(false);
                                        break;
                                    }
                                    else
                                    {
                                        edt_cruise.setEnabled(true);
                                    }

                                }
                            }

                            // Applies the pickup rule from alertpickup to the restored pickup ID.
                            // Only ID 1 leaves pickup time, hotel and room number editable, room
                            // number only with a hotel chosen. Any other ID clears room number and
                            // pickup time in the fields and in preferences and looks for the hotel
                            // entry with ID 0.
                            int tempid=preferancestour.getPickUpID(getApplicationContext());

                            if(tempid==1)
                            {
                                edt_pickuptime.setEnabled(true);
                                edt_hotel.setEnabled(true);
                                edt_roomno.setEnabled(temphotelid!=0);
                            }
                            else
                            {
                                edt_hotel.setEnabled(false);
                                edt_roomno.setEnabled(false);
                                edt_pickuptime.setEnabled(false);

                                edt_pickuptime.setText("");
                                edt_roomno.setText("");

                                edt_hotel.setEnabled(false);
                                preferancestour.saveRoomNo(getApplicationContext(),"");
                                preferancestour.savePickUptime(getApplicationContext(),"");

                                // getHotel starts only after this step, so on the first load the
                                // hotel list is still empty and this scan finds nothing; it resets
                                // the hotel name and saved ID only when an earlier load already
                                // filled the list.
                                for(int ii=0;ii<arrlisthotelID.size();ii++)
                                {
                                    int hotelid=arrlisthotelID.get(ii);
                                    if(hotelid==0) {
                                        String hotelname = arrlisthotel.get(ii);
                                        preferancestour.saveHotelName(getApplicationContext(),hotelname);
                                        edt_hotel.setText(hotelname);
                                        preferancestour.saveHotelID(getApplicationContext(),0);
                                    }
                                }
                            }


                            // Continues the chain to getHotel; the dialog stays open.
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getHotel task= new getHotel();
                                task.execute();

                            }

                        } else {

                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getHotel task= new getHotel();
                                task.execute();

                            }


                            progress.dismiss();

                            Snackbar.make(ll_tourinfo, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();
                            String tempreaderrormessage = soapObject.getProperty("ErrorMessage").toString();

                            if (!tempreaderrormessage.isEmpty()) {
                                if (tempreaderrormessage.equalsIgnoreCase("UnAuthorized User")) {
                                    preferances.saveLoginStatus(getApplicationContext(), "false");
                                    preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                    preferances.saveprojectid(getApplicationContext(), 0);

                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    finish();

                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getHotel task= new getHotel();
                        task.execute();

                    }


                    progress.dismiss();
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getHotel task= new getHotel();
                        task.execute();

                    }


                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getHotel task= new getHotel();
                        task.execute();

                    }


                    progress.dismiss();
                    e.printStackTrace();
                }

            } else {
                if (Utility.isInternetConnected(getApplicationContext())) {
                    getHotel task= new getHotel();
                    task.execute();

                }


                progress.dismiss();
                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * Last list step: fills the hotel list behind a --select-- entry and restores the saved hotel.
     * Then it either starts getcolorcode2, when tour date and time are saved and the device is
     * online, or closes the shared dialog itself.
     */
    class getHotel extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_HOTELS);


            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));


            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);

            try {

                HttpTransportSE myAndroidHttpTransport
                        = new HttpTransportSE(Utility.URL);
                try {

                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.GET_HOTELS, mySoapEnvelop);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IO Exception 3");
                }

                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {

                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        progress.dismiss();
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

                    }
                    else {

                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {



                            SoapObject data = (SoapObject) soapObject.getProperty(2);
                            System.out.println("Result1 is : " + data.toString());
                            SoapObject diffgram = (SoapObject) data.getProperty(1);
                            System.out.println("Result3 is : " + diffgram.toString());
                            SoapObject rows = (SoapObject) diffgram.getProperty(0);
                            System.out.println("Result4 is : " + rows.toString());
                            int Count = rows.getPropertyCount();
                            System.out.println("Count is : " + Count);
                            arrlisthotel = new ArrayList<>();
                            arrlisthotelID = new ArrayList<>();
                            // The --select-- entry takes index 0 and ID 0, so hotel ID 0 maps to
                            // it, and a reply with no rows still leaves that one entry to pick.
                            arrlisthotel.add("--select--");
                            arrlisthotelID.add(0);

                            for(int i =0;i<Count;i++)
                            {
                                SoapObject row = (SoapObject) rows.getProperty(i);
                                arrlisthotel.add(row.getPropertySafelyAsString("Name", ""));
                                arrlisthotelID.add(Integer.parseInt(row.getPropertySafelyAsString("ID", "0")));

                            }
                            // Unlike the earlier restore loops this one stops at the first match,
                            // so a server row with ID 0 never replaces the --select-- entry.
                            for(int ii=0;ii<arrlisthotelID.size();ii++)
                            {
                                int tempid=arrlisthotelID.get(ii);
                                if(temphotelid==tempid)
                                {
                                    temphotelid=arrlisthotelID.get(ii);
                                    String tempname=arrlisthotel.get(ii);
                                    edt_hotel.setText(tempname);
                                    preferancestour.saveHotelID(getApplicationContext(),temphotelid);
                                    preferancestour.saveHotelName(getApplicationContext(),tempname);
                                    break;
                                }
                            }

                            // Time is checked before date. Each dismiss here sits in its own try
                            // block with an empty catch, so a failure to close the dialog does not
                            // stop the method; when getcolorcode2 is started, it closes the dialog
                            // instead.
                            if(!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase(""))
                            {
                                if(!preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                                    if (Utility.isInternetConnected(getApplicationContext())) {
                                        getcolorcode2 task = new getcolorcode2();
                                        task.execute();

                                    }
                                }
                                else {
                                    try {
                                        progress.dismiss();
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }
                            }
                            else {
                                try {
                                    progress.dismiss();
                                }
                                catch (Exception e)
                                {

                                }
                            }

                        } else {

                            if(!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase(""))
                            {
                                if(!preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                                    if (Utility.isInternetConnected(getApplicationContext())) {
                                        getcolorcode2 task = new getcolorcode2();
                                        task.execute();

                                    }
                                }
                                else {
                                    try {
                                        progress.dismiss();
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }
                            }
                            else {
                                try {
                                    progress.dismiss();
                                }
                                catch (Exception e)
                                {

                                }
                            }

                            // The failure branch runs the same colour-or-dismiss choice as the
                            // success branch before showing the server message and handling
                            // UnAuthorized User.
                            progress.dismiss();

                            Snackbar.make(ll_tourinfo, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();
                            String tempreaderrormessage = soapObject.getProperty("ErrorMessage").toString();

                            if (!tempreaderrormessage.isEmpty()) {
                                if (tempreaderrormessage.equalsIgnoreCase("UnAuthorized User")) {
                                    preferances.saveLoginStatus(getApplicationContext(), "false");
                                    preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                    preferances.saveprojectid(getApplicationContext(), 0);

                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    finish();

                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    // Each catch and the no-result branch repeat that choice, so the colour can
                    // still load when the hotel list itself fails.
                    if(!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase(""))
                    {
                        if(!preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getcolorcode2 task = new getcolorcode2();
                                task.execute();

                            }
                        }
                        else {
                            try {
                                progress.dismiss();
                            }
                            catch (Exception ee)
                            {

                            }
                        }
                    }
                    else {
                        try {
                            progress.dismiss();
                        }
                        catch (Exception ee)
                        {

                        }
                    }

                    progress.dismiss();
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    if(!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase(""))
                    {
                        if(!preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getcolorcode2 task = new getcolorcode2();
                                task.execute();

                            }
                        }
                        else {
                            try {
                                progress.dismiss();
                            }
                            catch (Exception ee)
                            {

                            }
                        }
                    }
                    else {
                        try {
                            progress.dismiss();
                        }
                        catch (Exception ee)
                        {

                        }
                    }

                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {
                    if(!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase(""))
                    {
                        if(!preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getcolorcode2 task = new getcolorcode2();
                                task.execute();

                            }
                        }
                        else {
                            try {
                                progress.dismiss();
                            }
                            catch (Exception ee)
                            {

                            }
                        }
                    }
                    else {
                        try {
                            progress.dismiss();
                        }
                        catch (Exception ee)
                        {

                        }
                    }

                    progress.dismiss();
                    e.printStackTrace();
                }

            } else {
                if(!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase(""))
                {
                    if(!preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                        if (Utility.isInternetConnected(getApplicationContext())) {
                            getcolorcode2 task = new getcolorcode2();
                            task.execute();

                        }
                    }
                    else {
                        try {
                            progress.dismiss();
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }
                else {
                    try {
                        progress.dismiss();
                    }
                    catch (Exception e)
                    {

                    }
                }

                progress.dismiss();
                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * Requests the colour for the saved tour date and time whenever the user changes either one.
     * It opens its own progress dialog, stored in the shared field, and closes it as soon as a
     * reply body arrives.
     */
    class getcolorcode extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress = new ProgressDialog(add_tourinfo.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_GETLEADCOUNT);


            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));

            // TourDate and TourTime come from preferancestour, so callers save both before
            // executing. The date goes in whatever text form it was saved, dd/MM/yyyy when the
            // picker here set it.
            request.addProperty("TourDate", preferancestour.getTourDate(getApplicationContext()));
            request.addProperty("TourTime", preferancestour.getTourTime(getApplicationContext()));

            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);

            try {

                HttpTransportSE myAndroidHttpTransport
                        = new HttpTransportSE(Utility.URL);
                try {

                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.METHOD_GETLEADCOUNT, mySoapEnvelop);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IO Exception 3");
                }

                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // The dialog is closed before parsing, so a parse failure cannot leave it on
                    // screen; the dismiss calls in the later failure branches act on a dialog
                    // already closed.
                    progress.dismiss();
                }
                catch (Exception e)
                {

                }
                try {

                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        // Offline here only shows a message; img_color keeps its current colour.
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

                    }
                    else {

                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {



                            // BackColor is read from the response object itself rather than from a
                            // row table; an empty or missing value paints the swatch white.
                            String tempcolorcode=soapObject.getPropertySafelyAsString("BackColor","");

                            if(!tempcolorcode.equalsIgnoreCase("")) {

                                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and a
                                // set of colour names; any other text throws
                                // IllegalArgumentException, which the general catch below prints,
                                // leaving the previous colour in place.
                                img_color.setBackgroundColor(Color.parseColor(tempcolorcode));
                            }
                            else
                            {
                                img_color.setBackgroundColor(Color.WHITE);
                            }

                        } else {

                            progress.dismiss();

                            String tempreaderrormessage = soapObject.getProperty("ErrorMessage").toString();

                            if (!tempreaderrormessage.isEmpty()) {
                                if (tempreaderrormessage.equalsIgnoreCase("UnAuthorized User")) {
                                    preferances.saveLoginStatus(getApplicationContext(), "false");
                                    preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                    preferances.saveprojectid(getApplicationContext(), 0);

                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    finish();

                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {

                    progress.dismiss();
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {

                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {

                    progress.dismiss();
                    e.printStackTrace();
                }

            } else {

                progress.dismiss();
                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * Same request and colour handling as getcolorcode, but run as the end of the load chain: it
     * opens no dialog of its own and instead closes the one gettypeofprospect opened.
     */
    class getcolorcode2 extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_GETLEADCOUNT);


            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));

            request.addProperty("TourDate", preferancestour.getTourDate(getApplicationContext()));
            request.addProperty("TourTime", preferancestour.getTourTime(getApplicationContext()));

            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);

            try {

                HttpTransportSE myAndroidHttpTransport
                        = new HttpTransportSE(Utility.URL);
                try {

                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.METHOD_GETLEADCOUNT, mySoapEnvelop);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IO Exception 3");
                }

                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Closes the chain's dialog as soon as a reply body arrives, whatever it says;
                    // the no-result branch below closes it too.
                    progress.dismiss();
                }
                catch (Exception e)
                {

                }
                try {

                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

                    }
                    else {

                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {



                            String tempcolorcode=soapObject.getPropertySafelyAsString("BackColor","");
                            if(!tempcolorcode.equalsIgnoreCase("")) {

                                img_color.setBackgroundColor(Color.parseColor(tempcolorcode));
                            }
                            else
                            {
                                img_color.setBackgroundColor(Color.WHITE);
                            }

                        } else {

                            progress.dismiss();

                            String tempreaderrormessage = soapObject.getProperty("ErrorMessage").toString();

                            if (!tempreaderrormessage.isEmpty()) {
                                if (tempreaderrormessage.equalsIgnoreCase("UnAuthorized User")) {
                                    preferances.saveLoginStatus(getApplicationContext(), "false");
                                    preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                    preferances.saveprojectid(getApplicationContext(), 0);

                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    finish();

                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {

                    progress.dismiss();
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {

                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {

                    progress.dismiss();
                    e.printStackTrace();
                }

            } else {

                progress.dismiss();
                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * Replaces the default back action with the confirm dialog used by the header back icon, so
     * the system back button never simply pops this activity. Yes opens LeadListActivity2 and
     * finishes this screen without saving, and only when online.
     */
    @Override
    public void onBackPressed() {
        goBackDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        goBackDialog.setView(dialogView);

        final Button btn_Yes = (Button) dialogView.findViewById(R.id.btn_cd_yes);
        final Button btn_No = (Button) dialogView.findViewById(R.id.btn_cd_no);
        TextView    txt_dia=(TextView)dialogView.findViewById(R.id.txt_dia);
        txt_dia.setText(getResources().getString(R.string.alertgoback));
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isInternetConnected(getApplicationContext())) {

                    Intent i = new Intent(getApplicationContext(), LeadListActivity2.class);
                    startActivity(i);
                    finish();

                } else {
                    Toast.makeText(add_tourinfo.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goBackDialog.dismiss();

            }
        });

        goBackDialog.show();
    }

    /**
     * Runs the default back behaviour that onBackPressed overrides, skipping the confirm dialog.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();
    }
}
