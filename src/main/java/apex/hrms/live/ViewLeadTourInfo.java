/*
 * Runs the tour step of a three-step lead form: it restores tour fields from preferancestour, lets
 * the user pick values from server-loaded lists and pickers, and saves everything back before
 * moving to the basic or marketing step. On create, when connected, it starts a chain of ksoap2
 * AsyncTasks in which each onPostExecute launches the next one if the device is still online:
 * gettypeofprospect, gettourtime, getpickuptask, getHotel and then getcolorcode2. getcolorcode2
 * runs only when a tour date and a tour time are both saved. Each lookup fills a pair of parallel
 * name and ID lists and re-selects the entry whose ID matches the one restored from preferences.
 * The progress field is opened by the first task and closed wherever the chain stops, and a failed
 * reply whose message is UnAuthorized User clears the login preferences and returns to
 * MainActivity. Picking a tour date or tour time starts getcolorcode, which paints img_color from
 * the server's reply.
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
 * Holds all form state in fields shared by the click handlers, the selection dialogs and the inner
 * AsyncTasks. Every AsyncTask callback runs on the UI thread, so these fields are only written
 * from that thread. The background parts read only preferences and build requests.
 */
public class ViewLeadTourInfo extends AppCompatActivity {

    /**
     * Shared progress dialog. gettypeofprospect and getcolorcode each create a new one and store
     * it here, and the later tasks only dismiss whatever this field holds at that moment. If
     * getcolorcode starts while the load chain is running, it replaces the reference, so the
     * chain's remaining dismiss calls act on getcolorcode's dialog instead.
     */
    ProgressDialog progress;
    TextView txt_basicinformation ;
    TextView txt_marketinginformation ;
    TextView txt_tourinformation ;
    ImageView img_headerlogout;
    ImageView img_headerback;
    TextView txt_headertitle;


    /**
     * Form inputs. onCreate fills them from preferancestour, and the four navigation handlers read
     * their text back into preferancestour. Any field added here needs a restore line in onCreate
     * and a save line in each of those four handlers.
     */
    EditText edt_bookingdate,edt_tourdate,edt_tourtime,edt_pickup,edt_pickuptime,edt_bookingtime,edt_hotel,edt_roomno,edt_cruise,edt_typeofprospect;
    AlertDialog goBackDialog;
    LinearLayout ll_tourinfo;
    ImageView img_color;
    /**
     * One Calendar shared by both date listeners. It starts at the current time, and each pick
     * writes year, month and day into it. Choosing a booking date therefore also moves the
     * starting date of the tour date picker, and the reverse is also true.
     */
    Calendar c;
    /**
     * Names shown in the type-of-prospect dialog. Index i here pairs with index i in
     * arrlisttypeofprospectID. The dialog finds an ID by matching name text, so both lists must
     * stay the same length and keep the same order.
     */
    private ArrayList<String> arrlisttypeofprospect = new ArrayList<String>();
    private ArrayList<Integer> arrlisttypeofprospectID = new ArrayList<>();

    /**
     * Pickup names and IDs. getpickuptask fills them from each row's Name and ID.
     */
    private ArrayList<String> arrlistpickup = new ArrayList<String>();
    private ArrayList<Integer> arrlistpickupID = new ArrayList<>();

    /**
     * Hotel names and IDs. getHotel always puts "--select--" with ID 0 at index 0, and the server
     * rows follow from index 1. The pickup reset and the room-number rule both rely on that ID 0
     * entry.
     */
    private ArrayList<String> arrlisthotel = new ArrayList<String>();
    private ArrayList<Integer> arrlisthotelID = new ArrayList<>();

    /**
     * Cruise names and IDs. getpickuptask fills these from the same response rows as the pickup
     * lists, so after a successful load the two pairs hold the same entries.
     */
    private ArrayList<String> arrlistcruise = new ArrayList<String>();
    private ArrayList<Integer> arrlistcruiseID = new ArrayList<>();

    /**
     * Tour time labels and IDs. The label text is what gets saved as the tour time and sent to the
     * color service.
     */
    private ArrayList<String> arrlisttourtime = new ArrayList<String>();
    private ArrayList<Integer> arrlisttourtimeID = new ArrayList<>();

    /**
     * IDs of the current selections. They start at 0, onCreate overwrites them from
     * preferancestour, and the dialogs and lookup tasks update them. Some values change how the
     * form behaves: a prospect ID of 0 forces the cruise entry whose ID is 2, and a pickup ID of 1
     * enables pickup time, hotel and room. A hotel ID of 0 disables the room number.
     */
    int temptypeofprospectid = 0;
    int tempcruiseid = 0;
    int tempickupid = 0;
    int temptourtimeid = 0;
    int temphotelid = 0;
    Button btn_next, btn_previous;

    /**
     * Used for the booking date. It only updates the field text; the value reaches preferancestour
     * when one of the navigation handlers saves all fields. monthOfYear is zero-based, but
     * Calendar.MONTH is zero-based as well, so index 2 prints as 03 in the dd/MM/yyyy pattern.
     */
    final DatePickerDialog.OnDateSetListener bookingdtpicer = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
            edt_bookingdate.setText(sdf.format(c.getTime()));

        }

    };

    /**
     * Used for the tour date. Unlike the booking date, it saves the tour date immediately, because
     * the color lookup reads tour date and tour time from preferancestour rather than from the
     * fields.
     */
    final DatePickerDialog.OnDateSetListener tourdtpicer = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());


            edt_tourdate.setText(sdf.format(c.getTime()));
            
            // The save has to come before the check below. The check reads the date back from
            // preferancestour, so without the save it would see the old value and might skip or
            // mistime the color request.
            preferancestour.saveTourDate(getApplicationContext(), sdf.format(c.getTime()));
            // The color is fetched only when both values are non-empty. Picking a date while the
            // tour time is still empty just saves the date, and the request happens later when
            // alerttourtime supplies the time.
            if (!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("") && !preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) 
            {
                if (Utility.isInternetConnected(getApplicationContext()))
                {
                    getcolorcode task = new getcolorcode();
                    task.execute();
                }

            }
        }

    };



    /**
     * The TargetApi annotation covers View.setBackground, which was added in API 16 and is used
     * below for the selected tab.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_view_lead_tour_info);


        txt_basicinformation = (TextView)findViewById(R.id.txt_basicinformation);

        txt_marketinginformation = (TextView)findViewById(R.id.txt_marketinginformation);
        txt_tourinformation = (TextView)findViewById(R.id.txt_tourinformation);
        // Highlights the tour tab so it stands out among the three step tabs. The other two tabs
        // keep their layout styling.
        txt_tourinformation.setTextColor(getResources().getColor(R.color.white));
        txt_tourinformation.setBackground(getResources().getDrawable(R.drawable.tab_btnborderpageselected));
        img_headerlogout = (ImageView) findViewById(R.id.imageviewLogout);
        img_headerback = (ImageView) findViewById(R.id.imageViewback);
        txt_headertitle = (TextView) findViewById(R.id.headerTextLbl);

        btn_next = (Button) findViewById(R.id.btn_vl1_savenext);
        btn_previous = (Button) findViewById(R.id.btn_vl1_saveprev);
        edt_bookingdate = (EditText) findViewById(R.id.edt_vl1_bookingDt);
        edt_tourdate = (EditText) findViewById(R.id.edt_vl1_tourDt);
        ll_tourinfo = (LinearLayout) findViewById(R.id.ll_tourinfo);
        img_color = (ImageView) findViewById(R.id.image_vl1_color);
        edt_typeofprospect = (EditText) findViewById(R.id.edt_vl1_typeOfProspect);
        edt_tourtime = (EditText) findViewById(R.id.edt_vl1_tourTime);
        edt_pickup = (EditText) findViewById(R.id.edt_vl1_pickup);
        edt_pickuptime = (EditText) findViewById(R.id.edt_vl1_pickuptime);
        edt_hotel = (EditText) findViewById(R.id.edt_al_hotel);
        edt_roomno = (EditText) findViewById(R.id.edt_al_roomno);
        edt_cruise = (EditText) findViewById(R.id.edt_vl1_cruise);
        edt_bookingtime = (EditText) findViewById(R.id.edt_vl1_bookingTime);



        txt_headertitle.setText("Step 2 of 3") ;

        // Initialises the shared calendar to the current date, so both date pickers open on today
        // until the user picks a date.
        c = Calendar.getInstance();


        // Restores every value saved by an earlier visit or step. The IDs go into the temp fields
        // and the names into the inputs. Shortly afterwards, the lookup tasks replace each
        // displayed name with the server's current name for the same ID.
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

        // Pickup time applies only to pickup ID 1. For any other ID the field is cleared and
        // disabled, and an empty pickup time is saved, so the next step does not receive a stale
        // time.
        if (tempickupid == 1) {
            edt_pickuptime.setEnabled(true);

        } else {

            edt_pickuptime.setText("");
            preferancestour.savePickUptime(getApplicationContext(), "");
            edt_pickuptime.setEnabled(false);
        }

        // Hotel ID 0 is the "--select--" entry, so without a real hotel there is no room number to
        // enter.
        if (temphotelid == 0) {
            edt_roomno.setEnabled(false);
        } else {
            edt_roomno.setEnabled(true);
        }

        // Starts the lookup chain. When offline, nothing is requested, the option lists stay
        // empty, and the selection dialogs open with no items.
        if (Utility.isInternetConnected(getApplicationContext())) {
            gettypeofprospect task = new gettypeofprospect();
            task.execute();
        }




        edt_typeofprospect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The array is built when the click happens, so it picks up whatever list the
                // lookup task last assigned to the field. It is empty if that task has not
                // finished yet.
                String[] prospecttypes = arrlisttypeofprospect.toArray(new String[arrlisttypeofprospect.size()]);
                alerttypeofprospect(prospecttypes, v, edt_typeofprospect);
            }


        });

        edt_cruise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cruise list opens only for prospect ID 1. For any other ID the click does
                // nothing, even when the field is enabled.
                if (temptypeofprospectid == 1) {
                    String[] cruises = arrlistcruise.toArray(new String[arrlistcruise.size()]);
                    alertcruise(cruises, v, edt_cruise);
                }
            }


        });

// ********************************************************************************************Logout
        img_headerlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogout();

            }
        });
// TourTime
        edt_tourtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tour time labels loaded by gettourtime. Choosing one may also start a
                // color lookup.
                String[] tourtimes = arrlisttourtime.toArray(new String[arrlisttourtime.size()]);
                alerttourtime(tourtimes, v, edt_tourtime);
            }


        });
// Pickup
        edt_pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the pickup list loaded by getpickuptask. Choosing an entry can enable or
                // reset the hotel, room and pickup-time fields.
                String[] pickups = arrlistpickup.toArray(new String[arrlistpickup.size()]);
                alertpickup(pickups, v, edt_pickup);
            }


        });

        edt_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the hotel list from getHotel, including its leading "--select--" entry.
                String[] hotels = arrlisthotel.toArray(new String[arrlisthotel.size()]);
                alerthotel(hotels, v, edt_hotel);
            }


        });

        edt_bookingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked booking time is only written to the field. It is saved to
                // preferancestour when one of the navigation handlers runs.
                displayTimePicker(edt_bookingtime);
            }
        });

        edt_pickuptime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the ID again at click time. This keeps the picker closed whenever the
                // current pickup does not call for a time, even if the enabled state of the field
                // has not been updated yet.
                if (tempickupid == 1) {
                    displayTimePicker(edt_pickuptime);
                }
            }
        });

        // Asks for confirmation before returning to the lead list. The field values are not saved
        // here, so only values already written by the dialogs and the tour date listener remain in
        // preferancestour.
        img_headerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // goBackDialog is a field so that the No handler can dismiss it. onBackPressed
                // writes the same field.
                goBackDialog =  new AlertDialog.Builder(ViewLeadTourInfo.this).create();
                final LayoutInflater inflater = getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.custom_dialog, null);
                goBackDialog.setView(dialogView);


                final Button btn_Yes = (Button) dialogView.findViewById(R.id.btn_cd_yes);
                final Button btn_No= (Button) dialogView.findViewById(R.id.btn_cd_no);
                final TextView txt_dia = (TextView)dialogView.findViewById(R.id.txt_dia);

                txt_dia.setText(getResources().getString(R.string.alertgoback));
                btn_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Leaving requires a connection. When offline, a toast is shown and the
                        // dialog stays open.
                        if (Utility.isInternetConnected(getApplicationContext())) {
                            Intent i = new Intent(getApplicationContext(), LeadListActivity2.class);
                            startActivity(i);
                            finish();
                        } else {

                            Toast.makeText(ViewLeadTourInfo.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                btn_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        goBackDialog.dismiss();
                    }
                });
                goBackDialog.show();





            }
        });

        txt_basicinformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each step switch saves all 15 values so that the next step, and a later return
                // here, can restore them. The four navigation handlers save the same set and must
                // be changed together.
                preferancestour.saveTypeofProspectID(getApplicationContext(), temptypeofprospectid);
                preferancestour.saveTypeofProspectName(getApplicationContext(), edt_typeofprospect.getText().toString());

                preferancestour.saveTourDate(getApplicationContext(), edt_tourdate.getText().toString());

                preferancestour.saveTourTime(getApplicationContext(), edt_tourtime.getText().toString());
                preferancestour.saveTourTimeID(getApplicationContext(), temptourtimeid);
                preferancestour.savePickUp(getApplicationContext(), edt_pickup.getText().toString());
                preferancestour.savePickUpID(getApplicationContext(), tempickupid);
                preferancestour.savePickUptime(getApplicationContext(), edt_pickuptime.getText().toString());
                preferancestour.saveHotelName(getApplicationContext(), edt_hotel.getText().toString());
                preferancestour.saveHotelID(getApplicationContext(), temphotelid);
                preferancestour.saveRoomNo(getApplicationContext(), edt_roomno.getText().toString());
                preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                preferancestour.saveCruiseID(getApplicationContext(), tempcruiseid);
                preferancestour.saveBookDate(getApplicationContext(), edt_bookingdate.getText().toString());
                preferancestour.saveBookTime(getApplicationContext(), edt_bookingtime.getText().toString());


                // The activity finishes after starting the basic step, so returning to this step
                // rebuilds it from preferancestour rather than resuming this instance.
                Intent intent = new Intent(getApplicationContext(), ViewLeadBasicInfo.class);
                startActivity(intent);
                finish();
            }
        });
        txt_marketinginformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferancestour.saveTypeofProspectID(getApplicationContext(), temptypeofprospectid);
                preferancestour.saveTypeofProspectName(getApplicationContext(), edt_typeofprospect.getText().toString());

                preferancestour.saveTourDate(getApplicationContext(), edt_tourdate.getText().toString());

                preferancestour.saveTourTime(getApplicationContext(), edt_tourtime.getText().toString());
                preferancestour.saveTourTimeID(getApplicationContext(), temptourtimeid);
                preferancestour.savePickUp(getApplicationContext(), edt_pickup.getText().toString());
                preferancestour.savePickUpID(getApplicationContext(), tempickupid);
                preferancestour.savePickUptime(getApplicationContext(), edt_pickuptime.getText().toString());
                preferancestour.saveHotelName(getApplicationContext(), edt_hotel.getText().toString());
                preferancestour.saveHotelID(getApplicationContext(), temphotelid);
                preferancestour.saveRoomNo(getApplicationContext(), edt_roomno.getText().toString());
                preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                preferancestour.saveCruiseID(getApplicationContext(), tempcruiseid);
                preferancestour.saveBookDate(getApplicationContext(), edt_bookingdate.getText().toString());
                preferancestour.saveBookTime(getApplicationContext(), edt_bookingtime.getText().toString());


                // Goes to the marketing step without the tour date and time checks that btn_next
                // makes.
                Intent intent = new Intent(getApplicationContext(),ViewLeadMarketingInfo.class);
                startActivity(intent);
                finish();
            }
        });

        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                preferancestour.saveTypeofProspectID(getApplicationContext(), temptypeofprospectid);
                preferancestour.saveTypeofProspectName(getApplicationContext(), edt_typeofprospect.getText().toString());

                preferancestour.saveTourDate(getApplicationContext(), edt_tourdate.getText().toString());

                preferancestour.saveTourTime(getApplicationContext(), edt_tourtime.getText().toString());
                preferancestour.saveTourTimeID(getApplicationContext(), temptourtimeid);
                preferancestour.savePickUp(getApplicationContext(), edt_pickup.getText().toString());
                preferancestour.savePickUpID(getApplicationContext(), tempickupid);
                preferancestour.savePickUptime(getApplicationContext(), edt_pickuptime.getText().toString());
                preferancestour.saveHotelName(getApplicationContext(), edt_hotel.getText().toString());
                preferancestour.saveHotelID(getApplicationContext(), temphotelid);
                preferancestour.saveRoomNo(getApplicationContext(), edt_roomno.getText().toString());
                preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                preferancestour.saveCruiseID(getApplicationContext(), tempcruiseid);
                preferancestour.saveBookDate(getApplicationContext(), edt_bookingdate.getText().toString());
                preferancestour.saveBookTime(getApplicationContext(), edt_bookingtime.getText().toString());


                // The previous button goes to the basic step, just like the basic information tab.
                Intent i = new Intent(getApplicationContext(), ViewLeadBasicInfo.class);
                startActivity(i);
                finish();

            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are saved before validation, so edits are kept even when the move is
                // refused. The checks below also read the freshly saved text back from
                // preferancestour.
                preferancestour.saveTypeofProspectID(getApplicationContext(), temptypeofprospectid);
                preferancestour.saveTypeofProspectName(getApplicationContext(), edt_typeofprospect.getText().toString());

                preferancestour.saveTourDate(getApplicationContext(), edt_tourdate.getText().toString());

                preferancestour.saveTourTime(getApplicationContext(), edt_tourtime.getText().toString());
                preferancestour.saveTourTimeID(getApplicationContext(), temptourtimeid);
                preferancestour.savePickUp(getApplicationContext(), edt_pickup.getText().toString());
                preferancestour.savePickUpID(getApplicationContext(), tempickupid);
                preferancestour.savePickUptime(getApplicationContext(), edt_pickuptime.getText().toString());
                preferancestour.saveHotelName(getApplicationContext(), edt_hotel.getText().toString());
                preferancestour.saveHotelID(getApplicationContext(), temphotelid);
                preferancestour.saveRoomNo(getApplicationContext(), edt_roomno.getText().toString());
                preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                preferancestour.saveCruiseID(getApplicationContext(), tempcruiseid);
                preferancestour.saveBookDate(getApplicationContext(), edt_bookingdate.getText().toString());
                preferancestour.saveBookTime(getApplicationContext(), edt_bookingtime.getText().toString());


                // The tour date is checked before the tour time, so only the first missing value
                // is reported. If both are empty, the user sees the date message first.
                if(preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")){
                    Snackbar.make(ll_tourinfo, "Please Enter Select Tour Date*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }else if(preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("")){
                    Snackbar.make(ll_tourinfo, "Please Enter Select Tour Time*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }else{
                    Intent i = new Intent(getApplicationContext(), ViewLeadMarketingInfo.class);
                    startActivity(i);
                    finish();

                }
            }
        });

        edt_bookingdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the shared calendar's date, which is either today or the last date
                // picked in either date picker.
                new DatePickerDialog(ViewLeadTourInfo.this, bookingdtpicer, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        edt_tourdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tour listener, which saves the date and may trigger the color lookup.
                new DatePickerDialog(ViewLeadTourInfo.this, tourdtpicer, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();

            }
        });











        // Builds the App Indexing client. onStart connects it, and onStart always runs after
        // onCreate, so the client is set by then.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }


    /**
     * Shows the prospect names and handles the chosen index. It resolves the ID by comparing
     * names, and the loop does not stop at a match, so if two entries share a name the later one's
     * ID wins. If no entry matches, the ID stays as it was, but the name is still shown and saved.
     */
    private void alerttypeofprospect(final String[] names, View v, final TextView target) {
        // setup the alert builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Type Of Prospect");



        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < arrlisttypeofprospectID.size(); i++) {
                    if (arrlisttypeofprospect.get(i).equals(names[which])) {

                        temptypeofprospectid = arrlisttypeofprospectID.get(i);
                        // Saves the ID immediately. getpickuptask reads the prospect ID from
                        // preferancestour, not from the field, when it decides the cruise state.
                        preferancestour.saveTypeofProspectID(getApplicationContext(), temptypeofprospectid);

                        // Prospect ID 0 forces the cruise entry whose ID is 2 and locks the field.
                        // This mirrors the same rule in getpickuptask.
                        if(temptypeofprospectid == 0){

                            edt_cruise.setEnabled(false);
                            for (int j = 0; j < arrlistcruiseID.size(); j++) {
                                int cruiseid = arrlistcruiseID.get(j);
                                String cruisename = arrlistcruise.get(j);
                                if (cruiseid == 2) {

                                    tempcruiseid = cruiseid;
                                    preferancestour.saveCruiseID(getApplicationContext(), tempcruiseid);
                                    edt_cruise.setText(cruisename);
                                    preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                                    edt_cruise.setEnabled(false);
                                } else {
                                    edt_cruise.setEnabled(true);

                                }


                            }
                        }else{
                            // Any other prospect ID unlocks the cruise field. The cruise click
                            // handler still opens the list only when the prospect ID is 1.
                            edt_cruise.setEnabled(true);

                        }
                    }
                }
                // The chosen name is written even when no ID matched. The displayed text and the
                // stored ID can therefore disagree if the lists changed after the array was built.
                target.setText(names[which]);
                preferancestour.saveTypeofProspectName(getApplicationContext(), names[which]);
                dialog.dismiss();
            }


        });

        // create and show the alert dialog
        builder.show();

    }

    /**
     * Handles a pickup choice. Pickup ID 1 turns on pickup time, hotel and room. Any other ID
     * clears pickup time and room, locks those fields, and resets the hotel to the entry whose ID
     * is 0.
     */
    private void alertpickup(final String[] names, View v, final TextView target) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pickup");



        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < arrlistpickupID.size(); i++) {
                    if (arrlistpickup.get(i).equals(names[which])) {

                        tempickupid = arrlistpickupID.get(i);
                        preferancestour.savePickUpID(getApplicationContext(), tempickupid);
                        // Example: after a pickup with ID 1 and a hotel chosen, picking a pickup
                        // with ID 3 empties the pickup time and room, saves both as empty, and
                        // shows "--select--" with hotel ID 0.
                        if (tempickupid != 1) {
                            edt_pickuptime.setText("");
                            edt_roomno.setText("");
                            edt_hotel.setEnabled(false);
                            edt_roomno.setEnabled(false);
                            edt_pickuptime.setEnabled(false);
                            edt_hotel.setEnabled(false);
                            preferancestour.saveRoomNo(getApplicationContext(), "");
                            preferancestour.savePickUptime(getApplicationContext(), "");
                            // The reset depends on arrlisthotel. If getHotel has not filled it
                            // yet, the loop finds nothing, and the hotel name and ID keep their
                            // previous values. The break keeps the first ID 0 entry, which
                            // getHotel places at index 0.
                            for (int j = 0; j < arrlisthotelID.size(); j++) {
                                int hotelid = arrlisthotelID.get(j);

                                if (hotelid == 0) {

                                    String hotelname = arrlisthotel.get(j);
                                    preferancestour.saveHotelName(getApplicationContext(),hotelname);
                                    edt_hotel.setText(hotelname);

                                    temphotelid =  0;
                                    preferancestour.saveHotelID(getApplicationContext(), temphotelid);

                                    break;
                                }




                            }
                        } else {

                            // Enables the three dependent fields but leaves their text as it is,
                            // so any earlier hotel, room or time value reappears for editing.
                            edt_pickuptime.setEnabled(true);
                            edt_hotel.setEnabled(true);
                            edt_roomno.setEnabled(true);

                        }

                    }
                }
                // Shows and saves the pickup name after the ID work above. The following step
                // reads both the name and the ID.
                target.setText(names[which]);
                preferancestour.savePickUp(getApplicationContext(), names[which]);
                dialog.dismiss();
            }


        });

        // create and show the alert dialog
        builder.show();

    }

    /**
     * Handles a cruise choice. It resolves the ID by name in the same way as the other dialogs,
     * and it saves the ID and name straight to preferancestour.
     */
    private void alertcruise(final String[] names, View v, final TextView target) {
        // setup the alert builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cruise");
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < arrlistcruiseID.size(); i++) {
                    if (arrlistcruise.get(i).equals(names[which])) {

                        tempcruiseid = arrlistcruiseID.get(i);

                        preferancestour.saveCruiseID(getApplicationContext(), tempcruiseid);

                    }
                }
                target.setText(names[which]);
                preferancestour.saveCruiseName(getApplicationContext(), names[which]);
                dialog.dismiss();
            }


        });

        // create and show the alert dialog
        builder.show();
    }

    /**
     * Handles a tour time choice. It saves the ID and the label, and when a tour date is also
     * saved it starts getcolorcode so the color reflects the new date and time pair.
     */
    private void alerttourtime(final String[] names, View v, final TextView target) {
        // setup the alert builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("TourTime");



        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < arrlisttourtimeID.size(); i++) {
                    if (arrlisttourtime.get(i).equals(names[which])) {

                        temptourtimeid = arrlisttourtimeID.get(i);
                        preferancestour.saveTourTimeID(getApplicationContext(), temptourtimeid);

                    }
                }
                target.setText(names[which]);
                // Saves the label before the check below, which reads it back from
                // preferancestour. The color request also sends this same saved label as TourTime.
                preferancestour.saveTourTime(getApplicationContext(), names[which]);

                if (!preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("") && !preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                    if (Utility.isInternetConnected(getApplicationContext()))
                    {
                        getcolorcode task = new getcolorcode();
                        task.execute();
                    }

                }

                dialog.dismiss();
            }


        });

        // create and show the alert dialog
        builder.show();
    }

    /**
     * Handles a hotel choice. The room number is enabled only for a real hotel, meaning any ID
     * other than 0. Choosing "--select--" disables it, but its text is not cleared.
     */
    private void alerthotel(final String[] names, View v, final TextView target) {
        // setup the alert builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Hotel");



        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < arrlisthotelID.size(); i++) {
                    if (arrlisthotel.get(i).equals(names[which])) {

                        temphotelid = arrlisthotelID.get(i);
                        preferancestour.saveHotelID(getApplicationContext(), temphotelid);

                    }
                }

                // Uses whatever temphotelid holds after the loop. If no name matched, that is the
                // previous selection, and the enabled state follows it.
                if (temphotelid == 0) {

                    edt_roomno.setEnabled(false);
                } else {
                    edt_roomno.setEnabled(true);

                }
                target.setText(names[which]);
                preferancestour.saveHotelName(getApplicationContext(), names[which]);
                dialog.dismiss();
            }


        });

        // create and show the alert dialog
        builder.show();
    }

    /**
     * App Indexing client. onCreate assigns it, and onStart and onStop use it.
     */
    private GoogleApiClient client;

    /**
     * Connects the client and starts a view action for this screen. onStop must end an action with
     * the same title and URIs, which is why both methods build it identically.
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

        // Builds the same action as onStart. It ends the action before disconnecting, because
        // ending it needs the client.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "add_tourinfo Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://apex.hrms.live/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * Opens a time picker in 12-hour mode and writes the formatted time into the given field. The
     * local Calendar hides the field c, so the picker always starts at the current time, whatever
     * date was picked earlier.
     */
    private void displayTimePicker(final EditText edttime) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);


        TimePickerDialog tpd = new TimePickerDialog(ViewLeadTourInfo.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Formatting is left to Utility.getFormattedTime. This method saves nothing; the
                // navigation handlers store the field text later.
                edttime.setText(Utility.getFormattedTime(hourOfDay, minute));
            }
        }, hour, minute, false);
        tpd.show();
    }




    /**
     * Shows a logout prompt that cannot be dismissed by tapping outside it. YES runs the Logout
     * task only when a connection exists; otherwise the dialog just closes.
     */
    public  void performLogout(){

        AlertDialog alertDialog =   new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).create();
        alertDialog.setTitle("Warning");
        alertDialog.setMessage("\nAre you sure you want to Logout?");
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(Utility.isInternetConnected(getApplicationContext()))
                {
                    Logout task=new Logout();
                    task.execute();
                }

            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        alertDialog.show();

    }
    /**
     * Replaces the default back action with the same confirmation dialog the header back icon
     * shows. super is not called, so the back key never closes this step directly.
     */
    @Override
    public void onBackPressed() {

        goBackDialog =  new AlertDialog.Builder(ViewLeadTourInfo.this).create();
        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        goBackDialog.setView(dialogView);


        final Button btn_Yes = (Button) dialogView.findViewById(R.id.btn_cd_yes);
        final Button btn_No= (Button) dialogView.findViewById(R.id.btn_cd_no);
       final TextView txt_dia = (TextView)dialogView.findViewById(R.id.txt_dia);

        txt_dia.setText(getResources().getString(R.string.alertgoback));
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utility.isInternetConnected(getApplicationContext())) {
                    Intent i = new Intent(getApplicationContext(), LeadListActivity2.class);
                    startActivity(i);
                    finish();
                } else {

                    Toast.makeText(ViewLeadTourInfo.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goBackDialog.dismiss();
            }
        });
        goBackDialog.show();
    }
    /**
     * Runs the framework's default back behavior, which onBackPressed above bypasses.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();



    }



    /**
     * Sends the logout request and, on success, clears the login flag, cancels the alarm through
     * Utility and returns to MainActivity. A failure message from the server is shown as a toast.
     */
    class Logout extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            // SOAP 1.1 envelope with the dotNet flag, so ksoap2 writes the request in the style
            // ASP.NET web services expect. The SOAP action is the namespace followed by the method
            // name.
            String METHOD_NAME = Utility.METHOD_LOGOUT;
            String soap_action = "http://tempuri.org/" + METHOD_NAME;
            SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;


            // The logout call sends the token under the name Token, while the lookup tasks send it
            // as AuthToken.
            request.addProperty("Token", preferances.getAuthenticationTocken(getApplicationContext()));

            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(Utility.URL);

                try {
                    // Transport and parse errors are logged and swallowed here. bodyIn is read in
                    // any case, and if the call failed it may hold no SoapObject. A failed cast
                    // then lands in the outer catch, and the task returns null.
                    myAndroidHttpTransport.call(soap_action, mySoapEnvelop);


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
            // A null result means the exchange failed, and the else branch shows a connection
            // message. Property 0 of the body is the response object carrying IsSucceed and
            // ErrorMessage.
            if (result != null) {

                try
                {
                    if (Utility.isInternetConnected(getApplicationContext()))
                    {
                        SoapObject obj = (SoapObject) result.getProperty(0);
                        System.out.println(obj.getProperty("IsSucceed"));

                        // The comparison is case-sensitive, so only the exact text "true" counts
                        // as success.
                        if (obj.getProperty("IsSucceed").toString().equals("true") ) {

                            preferances.saveLoginStatus(getApplicationContext(), "false");
                            Utility.cancelalarm(getApplicationContext());

                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            finish();

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.logoutsuccess), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getApplicationContext(), obj.getPropertySafelyAsString("ErrorMessage"), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    else
                    {

                        Toast.makeText(getApplicationContext(), "Please Check your Internet Connection", Toast.LENGTH_LONG)
                                .show();

                    }
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    e.printStackTrace();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }



            else
            {


                Toast.makeText(getApplicationContext(), "Check your Internet Connection", Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    /**
     * First task of the load chain. It opens the shared progress dialog and loads the prospect
     * types. Every path through onPostExecute either starts gettourtime or dismisses the dialog,
     * and some paths do both.
     */
    class gettypeofprospect extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The only task in the chain that creates a dialog. gettourtime, getpickuptask,
            // getHotel and getcolorcode2 dismiss this same instance through the progress field.
            progress=new ProgressDialog(ViewLeadTourInfo.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            String METHOD_NAME = Utility.GET_PROSPECT;
            String soap_action = "http://tempuri.org/" + METHOD_NAME;
            SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;


            // Sends the saved auth token and project ID. The same pair appears in every lookup
            // request in this class.
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID",preferances.getprojectid(getApplicationContext()));
            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(Utility.URL);

                try {
                    myAndroidHttpTransport.call(soap_action, mySoapEnvelop);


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

                try
                {
                    if (Utility.isInternetConnected(getApplicationContext()))
                    {
                        // IsSucceed is read by name from property 0. Any other reply shape throws,
                        // and the catch blocks below still continue the chain.
                        SoapObject obj = (SoapObject) result.getProperty(0);
                        System.out.println(obj.getProperty("IsSucceed"));

                        if (obj.getProperty("IsSucceed").toString().equals("true") ) {

                            // Reaches the rows by position: property 2 of the response, then that
                            // object's property 1, then its property 0. The children of that last
                            // object are the rows. If the shape differs, a cast or index fails,
                            // and the catches handle it.
                            SoapObject objresult = (SoapObject)obj.getProperty(2);

                            System.out.println("Result1 is : "+objresult.toString());
                            objresult=(SoapObject)objresult.getProperty(1);
                            System.out.println("Result3 is : "+objresult.toString());
                            objresult=(SoapObject)objresult.getProperty(0);
                            System.out.println("Result4 is : "+objresult.toString());

                            int count=objresult.getPropertyCount();

                            System.out.println("Count is : "+count);

                            // New lists replace the old ones, so a reload never appends
                            // duplicates. The click handlers read these fields when clicked, so
                            // they always see the latest lists.
                            arrlisttypeofprospect = new ArrayList<String>();
                            arrlisttypeofprospectID = new ArrayList<>();
                            for(int i =0;i<count;i++)
                            {
                                SoapObject row=(SoapObject)objresult.getProperty(i);
                                String value=  row.getPropertySafelyAsString("Prospect","");
                                // A row without Value becomes ID 0. A non-numeric Value throws
                                // NumberFormatException, which the generic catch handles, leaving
                                // the lists with only the rows parsed before it.
                                int id = Integer.parseInt(row.getPropertySafelyAsString("Value","0"));




                                arrlisttypeofprospect.add(value);
                                arrlisttypeofprospectID.add(id);
                            }

                            // Re-selects the stored ID so the field shows the server's current
                            // name for it. If no row matches, the name restored in onCreate stays.
                            // For example, if the stored ID is 3 and the row with Value 3 is named
                            // differently now, the new name is shown and saved.
                            for (int i = 0; i < arrlisttypeofprospectID.size(); i++) {
                                int prospectid = arrlisttypeofprospectID.get(i);
                                if (temptypeofprospectid == prospectid) {

                                    temptypeofprospectid = arrlisttypeofprospectID.get(i);
                                    String prospectname = arrlisttypeofprospect.get(i);
                                    edt_typeofprospect.setText(prospectname);
                                    preferancestour.saveTypeofProspectID(getApplicationContext(), temptypeofprospectid);
                                    preferancestour.saveTypeofProspectName(getApplicationContext(), prospectname);

                                }
                            }
                            // Hands off to gettourtime, which keeps the progress dialog open. When
                            // offline, the chain ends here and closes the dialog.
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                gettourtime task = new gettourtime();
                                task.execute();
                            } else {
                                progress.dismiss();
                            }

                        } else {
                            // On a server error other than a refused token the chain still moves
                            // on before the message is shown. The next task has no dialog of its
                            // own and relies on the one opened here.
                            if (Utility.isInternetConnected(getApplicationContext()) && !obj.getProperty("ErrorMessage").toString().equalsIgnoreCase("UnAuthorized User")) {
                                gettourtime task = new gettourtime();
                                task.execute();
                            }
                            progress.dismiss();
                            Snackbar.make(ll_tourinfo, obj.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT)
                                    .show();
                            String errrordesc=obj.getProperty("ErrorMessage").toString();

                            // On a refused token, it clears the login flag, the token and the
                            // project ID, then restarts at MainActivity. Finishing the activity
                            // ends this form.
                            if(!(errrordesc.isEmpty()) && errrordesc.equalsIgnoreCase("UnAuthorized User"))
                            {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);


                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();


                            }
                        }
                    }
                    else
                    {

                        progress.dismiss();
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT)
                                .show();

                    }
                }
                catch (NullPointerException e)
                {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        gettourtime task = new gettourtime();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        gettourtime task = new gettourtime();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();

                }
                catch (Exception e)
                {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        gettourtime task = new gettourtime();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }

            }



            else
            {
                // With no reply at all, the chain still continues while a connection exists. The
                // message is shown in every case.
                if (Utility.isInternetConnected(getApplicationContext())) {
                    gettourtime task = new gettourtime();
                    task.execute();
                }
                progress.dismiss();

                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT)
                        .show();
            }

        }
    }



    /**
     * Second task of the chain. It loads the tour time labels and IDs, re-selects the stored tour
     * time, and then starts getpickuptask.
     */
    class gettourtime extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            String METHOD_NAME = Utility.GET_TOURTIME;
            String soap_action = "http://tempuri.org/" + METHOD_NAME;
            SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;


            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID",preferances.getprojectid(getApplicationContext()));
            // Requests with ID fixed at 0 alongside the token and project, whatever tour time is
            // currently chosen.
            request.addProperty("ID",0);

            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(Utility.URL);

                try {
                    myAndroidHttpTransport.call(soap_action, mySoapEnvelop);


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

                try
                {
                    if (Utility.isInternetConnected(getApplicationContext()))
                    {
                        SoapObject obj = (SoapObject) result.getProperty(0);
                        System.out.println(obj.getProperty("IsSucceed"));

                        if (obj.getProperty("IsSucceed").toString().equals("true") ) {

                            SoapObject objresult = (SoapObject)obj.getProperty(2);

                            System.out.println("Result1 is : "+objresult.toString());
                            objresult=(SoapObject)objresult.getProperty(1);
                            System.out.println("Result3 is : "+objresult.toString());
                            objresult=(SoapObject)objresult.getProperty(0);
                            System.out.println("Result4 is : "+objresult.toString());

                            int count=objresult.getPropertyCount();

                            System.out.println("Count is : "+count);

                            arrlisttourtime = new ArrayList<String>();
                            arrlisttourtimeID = new ArrayList<>();
                            for(int i =0;i<count;i++)
                            {
                                SoapObject row=(SoapObject)objresult.getProperty(i);


                                // WebServiceFormat supplies the label that is shown, saved and
                                // later sent as TourTime. A row without ID gets ID 0.
                                arrlisttourtime.add(row.getPropertySafelyAsString("WebServiceFormat",""));
                                arrlisttourtimeID.add(Integer.parseInt(row.getPropertySafelyAsString("ID","0")));
                            }

                            // Re-selects the stored tour time ID. When it matches, the label and
                            // ID are saved again, so getcolorcode2 later sends the server's
                            // current label.
                            for (int i = 0; i < arrlisttourtimeID.size(); i++) {
                                int tourtimeid = arrlisttourtimeID.get(i);
                                if (temptourtimeid == tourtimeid) {

                                    temptourtimeid = arrlisttourtimeID.get(i);
                                    String tourtimename = arrlisttourtime.get(i);
                                    edt_tourtime.setText(tourtimename);
                                    preferancestour.saveTourTimeID(getApplicationContext(), temptourtimeid);
                                    preferancestour.saveTourTime(getApplicationContext(), tourtimename);

                                }
                            }
                            // Hands off to getpickuptask. When offline, the chain ends here and
                            // closes the dialog.
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getpickuptask task = new getpickuptask();
                                task.execute();
                            } else {
                                progress.dismiss();
                            }

                        } else {
                            // On a server error, the next task starts whenever a connection
                            // exists. Here that happens before the message is checked, so it also
                            // happens for a refused token.
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getpickuptask task = new getpickuptask();
                                task.execute();
                            }
                            progress.dismiss();
                            Snackbar.make(ll_tourinfo, obj.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT)
                                    .show();
                            String errrordesc=obj.getProperty("ErrorMessage").toString();

                            if(!(errrordesc.isEmpty()) && errrordesc.equalsIgnoreCase("UnAuthorized User"))
                            {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);


                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();


                            }
                        }
                    }
                    else
                    {

                        progress.dismiss();
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT)
                                .show();

                    }
                }
                catch (NullPointerException e)
                {
                    // Failures while reading the reply still start getpickuptask when online, so
                    // pickup, hotel and color loading proceed.
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getpickuptask task = new getpickuptask();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getpickuptask task = new getpickuptask();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();

                }
                catch (Exception e)
                {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getpickuptask task = new getpickuptask();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }

            }



            else
            {
                // No reply still leads to the next task when connected. The dismiss below acts on
                // the dialog the chain shares.
                if (Utility.isInternetConnected(getApplicationContext())) {
                    getpickuptask task = new getpickuptask();
                    task.execute();
                }
                progress.dismiss();

                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT)
                        .show();
            }

        }
    }
    /**
     * Third task of the chain. It loads pickups and cruises from one response, re-selects both
     * stored IDs, and applies the prospect and pickup rules to the dependent fields. Then it
     * starts getHotel.
     */
    class getpickuptask extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            String METHOD_NAME = Utility.GET_PICKUP;
            String soap_action = "http://tempuri.org/" + METHOD_NAME;
            SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;


            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));

            request.addProperty("ProjectID",preferances.getprojectid(getApplicationContext()));
            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(Utility.URL);

                try {
                    myAndroidHttpTransport.call(soap_action, mySoapEnvelop);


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

                try
                {
                    if (Utility.isInternetConnected(getApplicationContext()))
                    {
                        SoapObject obj = (SoapObject) result.getProperty(0);
                        System.out.println(obj.getProperty("IsSucceed"));

                        if (obj.getProperty("IsSucceed").toString().equals("true") ) {

                            SoapObject objresult = (SoapObject)obj.getProperty(2);

                            System.out.println("Result1 is : "+objresult.toString());
                            objresult=(SoapObject)objresult.getProperty(1);
                            System.out.println("Result3 is : "+objresult.toString());
                            objresult=(SoapObject)objresult.getProperty(0);
                            System.out.println("Result4 is : "+objresult.toString());

                            int count=objresult.getPropertyCount();

                            System.out.println("Count is : "+count);

                            // All four lists are rebuilt together, so the pickup pair and the
                            // cruise pair always end up with the same length and order.
                            arrlistpickup = new ArrayList<String>();
                            arrlistpickupID = new ArrayList<>();
                            arrlistcruise = new ArrayList<String>();
                            arrlistcruiseID = new ArrayList<>();
                            for(int i =0;i<count;i++)
                            {
                                SoapObject row=(SoapObject)objresult.getProperty(i);


                                arrlistpickup.add(row.getPropertySafelyAsString("Name",""));
                                arrlistpickupID.add(Integer.parseInt(row.getPropertySafelyAsString("ID","0")));

                                arrlistcruise.add(row.getPropertySafelyAsString("Name",""));
                                arrlistcruiseID.add(Integer.parseInt(row.getPropertySafelyAsString("ID","0")));

                            }

                            // Re-selects the stored pickup ID and refreshes its name and saved
                            // values. If nothing matches, the restored name is kept.
                            for (int i = 0; i < arrlistpickupID.size(); i++) {
                                int pickupid = arrlistpickupID.get(i);
                                if (tempickupid == pickupid) {

                                    tempickupid = arrlistpickupID.get(i);
                                    String pickupname = arrlistpickup.get(i);
                                    edt_pickup.setText(pickupname);
                                    preferancestour.savePickUpID(getApplicationContext(), tempickupid);
                                    preferancestour.savePickUp(getApplicationContext(), pickupname);

                                }
                            }
                            // Re-selects the stored cruise ID in the same way, before the prospect
                            // rule below gets a chance to override it.
                            for (int i = 0; i < arrlistcruiseID.size(); i++) {
                                int cruiseid = arrlistcruiseID.get(i);
                                if (tempcruiseid == cruiseid) {

                                    tempcruiseid = arrlistcruiseID.get(i);
                                    String cruisename = arrlistcruise.get(i);
                                    edt_cruise.setText(cruisename);
                                    preferancestour.saveCruiseID(getApplicationContext(), tempcruiseid);
                                    preferancestour.saveCruiseName(getApplicationContext(), cruisename);
                                }
                            }
                            // Reads the prospect ID from preferancestour, where gettypeofprospect
                            // has just saved it. ID 0 replaces any restored cruise with the entry
                            // whose ID is 2, saves it and locks the field.
                            if (preferancestour.getTypeofProspectID(getApplicationContext()) == 0) {

                                edt_cruise.setEnabled(false);
                                for (int j = 0; j < arrlistcruiseID.size(); j++) {
                                    int cruiseid = arrlistcruiseID.get(j);
                                    String cruisename = arrlistcruise.get(j);
                                    if (cruiseid == 2) {

                                        tempcruiseid = cruiseid;
                                        preferancestour.saveCruiseID(getApplicationContext(), tempcruiseid);
                                        edt_cruise.setText(cruisename);
                                        preferancestour.saveCruiseName(getApplicationContext(), edt_cruise.getText().toString());
                                        edt_cruise.setEnabled(false);
                                    } else {
                                        edt_cruise.setEnabled(true);

                                    }


                                }
                            }

                            // Reads the pickup ID saved by the loop above. ID 1 unlocks pickup
                            // time, hotel and room; any other ID locks them and clears the saved
                            // room and pickup time.
                            if (preferancestour.getPickUpID(getApplicationContext()) == 1) {

                                edt_pickuptime.setEnabled(true);
                                edt_hotel.setEnabled(true);
                                edt_roomno.setEnabled(true);
                            } else {


                                edt_hotel.setEnabled(false);
                                edt_roomno.setEnabled(false);
                                edt_pickuptime.setEnabled(false);

                                // The field and preferancestour both get an empty pickup time.
                                edt_pickuptime.setText("");
                                edt_hotel.setEnabled(false);
                                preferancestour.saveRoomNo(getApplicationContext(), "");
                                preferancestour.savePickUptime(getApplicationContext(), "");
                                // This hotel reset uses arrlisthotel as it stands now. On the
                                // first load getHotel runs after this task, so the list is still
                                // empty and no hotel is reset at this point.
                                for (int j = 0; j < arrlisthotelID.size(); j++) {
                                    int hotelid = arrlisthotelID.get(j);

                                    if (hotelid == 0) {

                                        String hotelname = arrlisthotel.get(j);
                                        preferancestour.saveHotelName(getApplicationContext(), hotelname);
                                        edt_hotel.setText(hotelname);

                                        preferancestour.saveHotelID(getApplicationContext(), 0);
                                    }


                                }
                            }
                            // Hands off to getHotel. When offline, the chain ends here and closes
                            // the dialog.
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getHotel task = new getHotel();
                                task.execute();
                            } else {
                                progress.dismiss();
                            }

                        } else {
                            // The server error path mirrors the earlier tasks. getHotel starts
                            // when a connection exists, and then the message is shown.
                            if (Utility.isInternetConnected(getApplicationContext())) {
                                getHotel task = new getHotel();
                                task.execute();
                            }
                            progress.dismiss();
                            Snackbar.make(ll_tourinfo, obj.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT)
                                    .show();
                            String errrordesc=obj.getProperty("ErrorMessage").toString();

                            if(!(errrordesc.isEmpty()) && errrordesc.equalsIgnoreCase("UnAuthorized User"))
                            {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);


                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();


                            }
                        }
                    }
                    else
                    {

                        progress.dismiss();
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT)
                                .show();

                    }
                }
                catch (NullPointerException e)
                {
                    // Read failures still start getHotel when online, so the hotel list and the
                    // color still load.
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getHotel task = new getHotel();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getHotel task = new getHotel();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();

                }
                catch (Exception e)
                {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getHotel task = new getHotel();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }

            }



            else
            {
                // With no reply, getHotel still starts if a connection exists, and the connection
                // message is shown.
                if (Utility.isInternetConnected(getApplicationContext())) {
                    getHotel task = new getHotel();
                    task.execute();
                }
                progress.dismiss();

                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT)
                        .show();
            }

        }
    }

    /**
     * Fourth task of the chain. It loads hotels behind a "--select--" entry, re-selects the stored
     * hotel, and then either ends the chain or starts getcolorcode2.
     */
    class getHotel extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            String METHOD_NAME = Utility.GET_HOTELS;
            String soap_action = "http://tempuri.org/" + METHOD_NAME;
            SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;


            // Sends the same token and project ID as the other lookups, with no other filter.
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID",preferances.getprojectid(getApplicationContext()));
            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(Utility.URL);

                try {
                    myAndroidHttpTransport.call(soap_action, mySoapEnvelop);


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

                try
                {
                    if (Utility.isInternetConnected(getApplicationContext()))
                    {
                        SoapObject obj = (SoapObject) result.getProperty(0);
                        System.out.println(obj.getProperty("IsSucceed"));

                        if (obj.getProperty("IsSucceed").toString().equals("true") ) {

                            SoapObject objresult = (SoapObject)obj.getProperty(2);

                            System.out.println("Result1 is : "+objresult.toString());
                            objresult=(SoapObject)objresult.getProperty(1);
                            System.out.println("Result3 is : "+objresult.toString());
                            objresult=(SoapObject)objresult.getProperty(0);
                            System.out.println("Result4 is : "+objresult.toString());

                            int count=objresult.getPropertyCount();

                            System.out.println("Count is : "+count);

                            // The lists are rebuilt from scratch. The placeholder goes first so
                            // that ID 0 always maps to "--select--" and server rows never take
                            // index 0.
                            arrlisthotel = new ArrayList<>();
                            arrlisthotelID = new ArrayList<>();


                            arrlisthotel.add("--select--");
                            arrlisthotelID.add(0);

                            for(int i =0;i<count;i++)
                            {
                                SoapObject row=(SoapObject)objresult.getProperty(i);

                                // Each row contributes its Name and ID. A missing ID becomes 0,
                                // which would duplicate the placeholder's ID, but the re-select
                                // loop below stops at the first match, so the placeholder wins.
                                arrlisthotel.add(row.getPropertySafelyAsString("Name",""));
                                arrlisthotelID.add(Integer.parseInt(row.getPropertySafelyAsString("ID","0")));


                            }


                            // Re-selects the stored hotel. The break keeps the first match, so a
                            // stored ID of 0 shows "--select--". If nothing matches, the restored
                            // hotel name stays.
                            for (int i = 0; i < arrlisthotelID.size(); i++) {
                                int hotelid = arrlisthotelID.get(i);
                                if (temphotelid == hotelid) {

                                    temphotelid = arrlisthotelID.get(i);
                                    String hotelname = arrlisthotel.get(i);
                                    edt_hotel.setText(hotelname);
                                    preferancestour.saveHotelID(getApplicationContext(), temphotelid);
                                    preferancestour.saveHotelName(getApplicationContext(), hotelname);

                                    break;
                                }
                            }



                            // The color can only be fetched once both tour date and tour time are
                            // saved. Without them, or without a connection, the chain ends here
                            // and closes the progress dialog. Otherwise getcolorcode2 closes it.
                            // The try keeps a failing dismiss from skipping the rest of
                            // onPostExecute.
                            if (preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("") || preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                                try {

                                    progress.dismiss();
                                }
                                catch (Exception e){

                                }

                            } else {

                                if (Utility.isInternetConnected(getApplicationContext())) {
                                    getcolorcode2 task = new getcolorcode2();
                                    task.execute();
                                } else {
                                    progress.dismiss();
                                }
                            }
                        } else {
                            // On a server error, it takes the same color decision as on success,
                            // then closes the dialog and shows the message. If getcolorcode2 was
                            // started, it later finds the dialog already dismissed.
                            if (preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("") || preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                                try {

                                    progress.dismiss();
                                }
                                catch (Exception e){

                                }

                            } else {

                                if (Utility.isInternetConnected(getApplicationContext())) {
                                    getcolorcode2 task = new getcolorcode2();
                                    task.execute();
                                }
                            }
                            progress.dismiss();
                            Snackbar.make(ll_tourinfo, obj.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT)
                                    .show();
                            String errrordesc=obj.getProperty("ErrorMessage").toString();

                            // A refused token clears the login preferences and sends the user back
                            // to MainActivity.
                            if(!(errrordesc.isEmpty()) && errrordesc.equalsIgnoreCase("UnAuthorized User"))
                            {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);


                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();


                            }
                        }
                    }
                    else
                    {

                        progress.dismiss();
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT)
                                .show();

                    }
                }
                catch (NullPointerException e)
                {
                    // When the reply cannot be read, the color is still fetched if both tour
                    // values are saved and a connection exists.
                    if (preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("") || preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                        try {

                            progress.dismiss();
                        }
                        catch (Exception e1){

                        }

                    } else {

                        if (Utility.isInternetConnected(getApplicationContext())) {
                            getcolorcode2 task = new getcolorcode2();
                            task.execute();
                        }
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    if (preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("") || preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                        try {

                            progress.dismiss();
                        }
                        catch (Exception e1){

                        }

                    } else {

                        if (Utility.isInternetConnected(getApplicationContext())) {
                            getcolorcode2 task = new getcolorcode2();
                            task.execute();
                        }
                    }
                    progress.dismiss();
                    e.printStackTrace();


                }
                catch (Exception e)
                {
                    if (preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("") || preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                        try {

                            progress.dismiss();
                        }
                        catch (Exception e1){

                        }

                    } else {

                        if (Utility.isInternetConnected(getApplicationContext())) {
                            getcolorcode2 task = new getcolorcode2();
                            task.execute();
                        }
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }

            }



            else
            {
                // With no reply, it takes the same color decision, then closes the dialog and
                // reports the connection problem.
                if (preferancestour.getTourTime(getApplicationContext()).equalsIgnoreCase("") || preferancestour.getTourDate(getApplicationContext()).equalsIgnoreCase("")) {
                    try {

                        progress.dismiss();
                    }
                    catch (Exception e1){

                    }

                } else {

                    if (Utility.isInternetConnected(getApplicationContext())) {
                        getcolorcode2 task = new getcolorcode2();
                        task.execute();
                    }
                }
                progress.dismiss();

                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT)
                        .show();
            }

        }
    }



    /**
     * Fetches the lead color for the saved tour date and time on demand, after the tour date
     * listener or alerttourtime. It opens its own progress dialog, replacing the shared reference,
     * and closes it when the reply arrives.
     */
    class getcolorcode extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress=new ProgressDialog(ViewLeadTourInfo.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            String METHOD_NAME = Utility.METHOD_GETLEADCOUNT;
            String soap_action = "http://tempuri.org/" + METHOD_NAME;
            SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;


            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));

            request.addProperty("ProjectID",preferances.getprojectid(getApplicationContext()));

            // Both values come from preferancestour, not from the fields, so callers must save the
            // date and time before running this task. Both callers do so.
            request.addProperty("TourDate", preferancestour.getTourDate(getApplicationContext()));
            request.addProperty("TourTime", preferancestour.getTourTime(getApplicationContext()));


            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(Utility.URL);

                try {
                    myAndroidHttpTransport.call(soap_action, mySoapEnvelop);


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
                // The dialog is closed first, inside its own try, so a failing dismiss cannot skip
                // the color update below.
                try
                {
                    progress.dismiss();
                }
                catch (Exception e)
                {
                }

                try
                {
                    if (Utility.isInternetConnected(getApplicationContext()))
                    {
                        SoapObject obj = (SoapObject) result.getProperty(0);
                        System.out.println(obj.getProperty("IsSucceed"));

                        if (obj.getProperty("IsSucceed").toString().equals("true") ) {

                            // BackColor is passed to Color.parseColor, which accepts forms such as
                            // #RRGGBB, #AARRGGBB and a few color names. For example, "#FF0000"
                            // paints img_color red. Text it cannot parse throws, the generic catch
                            // handles it, and the previous color stays.
                            String color = obj.getPropertySafelyAsString("BackColor", "");


                            if (!color.equalsIgnoreCase("")) {

                                img_color.setBackgroundColor(Color.parseColor(color));
                            } else {

                                // An empty BackColor resets the swatch to white, so a date and
                                // time without a color do not keep the previous lead's color.
                                img_color.setBackgroundColor(Color.WHITE);
                            }
                        } else {
                            // A failed reply shows no message here. Only the refused-token case
                            // below acts, by logging out.
                            progress.dismiss();
                            String errrordesc=obj.getProperty("ErrorMessage").toString();

                            if(!(errrordesc.isEmpty()) && errrordesc.equalsIgnoreCase("UnAuthorized User"))
                            {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);


                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();


                            }
                        }
                    }
                    else
                    {

                        // Offline at reply time, the color is left unchanged and a connection
                        // message is shown.
                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT)
                                .show();

                    }
                }
                catch (NullPointerException e)
                {
                    progress.dismiss();
                    e.printStackTrace();
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    progress.dismiss();
                    e.printStackTrace();

                }
                catch (Exception e)
                {
                    progress.dismiss();
                    e.printStackTrace();
                }

            }



            else
            {
                // No reply closes this task's dialog and leaves the current color in place.
                progress.dismiss();
                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT)
                        .show();
            }

        }
    }




    /**
     * Last step of the load chain. It sends the same request as getcolorcode but opens no dialog,
     * and instead dismisses the one gettypeofprospect opened.
     */
    class getcolorcode2 extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            String METHOD_NAME = Utility.METHOD_GETLEADCOUNT;
            String soap_action = "http://tempuri.org/" + METHOD_NAME;
            SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;


            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));

            request.addProperty("ProjectID",preferances.getprojectid(getApplicationContext()));

            // Sends the tour date and time saved before the chain reached this task. getHotel
            // starts this task only when both are non-empty.
            request.addProperty("TourDate", preferancestour.getTourDate(getApplicationContext()));
            request.addProperty("TourTime", preferancestour.getTourTime(getApplicationContext()));


            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(Utility.URL);

                try {
                    myAndroidHttpTransport.call(soap_action, mySoapEnvelop);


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
                    // The chain's dialog is closed before the reply is read, and the try guards
                    // against a failing dismiss, as in getcolorcode.
                    progress.dismiss();
                } catch (Exception e) {
                }
                try {
                    if (Utility.isInternetConnected(getApplicationContext())) {
                        SoapObject obj = (SoapObject) result.getProperty(0);
                        System.out.println(obj.getProperty("IsSucceed"));

                        if (obj.getProperty("IsSucceed").toString().equals("true")) {

                            // Reads BackColor in the same way as getcolorcode: non-empty text is
                            // parsed into a color, and empty text paints white.
                            String color = obj.getPropertySafelyAsString("BackColor", "");


                            if (!color.equalsIgnoreCase("")) {

                                img_color.setBackgroundColor(Color.parseColor(color));
                            } else {

                                img_color.setBackgroundColor(Color.WHITE);
                            }
                        } else {
                            // A failed reply only acts when the message is the refused-token text.
                            // Then it clears the login preferences and returns to MainActivity.
                            progress.dismiss();
                            String errrordesc=obj.getProperty("ErrorMessage").toString();
                            if(!(errrordesc.isEmpty()) && errrordesc.equalsIgnoreCase("UnAuthorized User"))
                            {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);


                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();


                            }
                        }
                    } else {

                        Snackbar.make(ll_tourinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT)
                                .show();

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
                // With no reply, the shared dialog is closed inside a try before the connection
                // message is shown.
                try {
                    progress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Snackbar.make(ll_tourinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT)
                        .show();
            }

        }
    }
}
