/*
 * Shows a list of offers fetched from the server in a vertical RecyclerView and lets the user
 * delete one after confirming in a dialog. onCreate colours the status bar and toolbar from
 * AppSettings, binds the views, creates the progress dialog and then calls loadOffers. A non-empty
 * reply is kept in offerResponse and shown through a new OffersAdapter. onDeleteClicked stores the
 * tapped row in selectedPosition before deleteOffer posts the request, and the success callback
 * removes that same index from offerResponse's data before notifying the adapter. While the
 * activity is started it is registered on the default EventBus, so a MutableBoolean event whose
 * value is true reloads the list.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.adapters.OffersAdapter;
import com.meldadex.rupiyacontentapp.models.d.ListResponse;
import com.meldadex.rupiyacontentapp.models.d.Offer;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.MutableBoolean;
import com.meldadex.rupiyacontentapp.util.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OffersActivity extends AppCompatActivity implements ItemActionListener

{
  OffersAdapter adapter;
  ProgressBar progressBar;
  Button emptyButton;
  RecyclerView recyclerView;

  int pageNumber = 1;

  ListResponse offerResponse;
  ProgressDialog progressDialog;
  /**
   * Row index written by onDeleteClicked and read later, inside deleteOffer's success callback, to
   * remove the deleted entry from offerResponse.
   */
  int selectedPosition = 0;

  private Context context = this;

  /**
   * Sends the offer id as a single form parameter and keeps the progress dialog up until either
   * callback runs.
   */
  private void deleteOffer(int offerId)
  {
    HashMap<String, String> postParameters = new HashMap();

    try
    {
      // Appending to an empty string turns the int into its decimal text, so 42 is sent as "42".
      postParameters.put("offer_id", offerId + "");
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    Log.d("Productfragment", "JSON output: " + postParameters.toString());

    progressDialog.show();
    RupiyaContentApplication.api.post(this.context, "http://api.example/api/deleteOffer",
            new ResponseCallback<String>() // call api
    {
      @Override
      public void onResponse(Exception exception, String response)   // api inbuilt method called when get a response
      {
        progressDialog.hide();

        // A non-null exception only hides the dialog; the list is left untouched.
        if (exception == null)
        {
          try
          {
            JSONObject object = new JSONObject(response);

            // The reply must be a JSON object with a boolean "success" key; a missing key or
            // malformed text throws JSONException, which the catch below handles.
            if (object.getBoolean("success"))
            {
              Utils.showToast(context, "Offer deleted successfully.");

              // Removal is by index, so selectedPosition must still point at the row that was
              // confirmed; the list is changed before the adapter is notified.
              offerResponse.getData().remove(selectedPosition); // remove offer

              // Deleting the last remaining offer brings back the empty-state button.
              if (offerResponse.getData().isEmpty())
              {
                emptyButton.setVisibility(View.VISIBLE);
              }
              adapter.notifyDataSetChanged();
            }
            else
            {
              progressDialog.dismiss();
              Utils.showToast(context, getString(R.string.wrong));
            }
          }
          catch (JSONException e)
          {
            progressDialog.dismiss();
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onError(VolleyError volleyError) // called when the request fails
      {
        // A transport failure leaves offerResponse and the adapter unchanged.
        progressDialog.hide();
        Utils.showToast(context, "Check your internet connection");
        Log.d("volley onErrorRestResponse within AddProductOrCategories", "Error: " + volleyError.getMessage
                ());
      }
    }, postParameters);
  }

  /**
   * Called by the adapter for a row's delete action; the dialog only records the choice, and the
   * request starts when Yes is pressed.
   */
  @Override
  public void onDeleteClicked(int position, final Object item)   // confirmation for deleting offer
  {
    selectedPosition = position;


    final AlertDialog.Builder builder = new AlertDialog.Builder(context,
            R.style.AppCompatAlertDialogStyle);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View dialogLayout = inflater.inflate(R.layout.delete_item, null);

    builder.setView(dialogLayout);

    // show() builds and displays the dialog, and only after that does it have a window whose
    // background can be replaced.
    final AlertDialog dialog = builder.show();
    Window window = dialog.getWindow();
    window.setBackgroundDrawableResource(R.drawable.alertdialog_bg);

    TextView yesButton = (TextView) dialogLayout.findViewById(R.id.yes);
    TextView noButton = (TextView) dialogLayout.findViewById(R.id.no);


    yesButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The item is cast to Offer here, so the adapter must pass Offer objects; the request is
        // sent before the dialog closes.
        deleteOffer(((Offer) item).getId());
        dialog.dismiss();
      }
    });

    noButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        dialog.dismiss();
      }
    });


  }





  /*
   * load Offer*/
  public void loadOffers()
  {
    // The progress bar stays visible until one of the two callbacks hides it.
    progressBar.setVisibility(View.VISIBLE);

    RupiyaContentApplication
            .api
            .get(this.context,
                    "http://api.example/api/offers",
                    new ResponseCallback<ListResponse>()
                    {
                      @Override
                      public void onResponse(Exception exception, ListResponse response)
                      {
                        progressBar.setVisibility(View.GONE);
                        // Only a non-empty result replaces offerResponse and the adapter; an empty
                        // result keeps the previous offerResponse and just shows the empty-state
                        // button.
                        if (response.getData().size() > 0)
                        {
                          offerResponse = response;
                          emptyButton.setVisibility(View.GONE);

                          Log.d("list_products", response.getData().toString());

                          // Passing this activity as the listener is what routes row delete clicks
                          // back to onDeleteClicked.
                          adapter = new OffersAdapter(context, response.getData(), OffersActivity.this, false);

                          recyclerView.setAdapter(adapter);
                          // A fresh adapter and layout manager are attached on every successful
                          // load, so an EventBus reload rebuilds the list from scratch.
                          LinearLayoutManager manager = new LinearLayoutManager(context);

                          manager.setOrientation(LinearLayoutManager.VERTICAL);

                          recyclerView.setLayoutManager(manager);
                          adapter.notifyDataSetChanged();
                          pageNumber++;
                        }
                        else
                        {
                          emptyButton.setVisibility(View.VISIBLE);
                          // Unlike onCreate, this colour parse is not wrapped in a try, so an
                          // invalid colour string from AppSettings throws here.
                          emptyButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary
                                  (context)));
                        }
                      }

                      @Override
                      public void onError(VolleyError volleyError)
                      {
                        // On failure only the progress bar is hidden; whatever list or empty state
                        // was showing remains.
                        progressBar.setVisibility(View.GONE);
                        Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: " +
                                "", "onErrorRestResponse entered ");


                      }
                    }, null);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    try
    {
      // setStatusBarColor exists only from Lollipop on; the try keeps a bad colour string from
      // stopping the screen from being built.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    setContentView(R.layout.activity_offers);
    // The dialog must exist before loadOffers or any delete runs, because deleteOffer and its
    // callbacks show and hide it.
    progressDialog = new ProgressDialog(context);
    progressDialog.setTitle("Please wait...");


    progressBar = (ProgressBar) this.findViewById(R.id.progressBaroffers);
    emptyButton = (Button) this.findViewById(R.id.button);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    try
    {
      toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
      toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
    } catch (Exception e)
    {
      e.printStackTrace();
    }


    toolbar.setNavigationOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Tells AppState which section changed before the activity closes.
        AppState.getInstance().setChangedSection(4);
        finish();

      }
    });


    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle("Offers");

    recyclerView = (RecyclerView) findViewById(R.id.recyclerViewoffers);

    // use this setting to improve performance if you know that changes
    // in content do not change the layout size of the RecyclerView
    recyclerView.setHasFixedSize(true);

    // Called last because its callbacks use progressBar, emptyButton and recyclerView, which are
    // bound above.
    loadOffers();
  }

  /**
   * Delivered on the main thread so loadOffers can touch views; events with value false are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoadOffers(MutableBoolean load)
  {
    if (load.value)
    {
      loadOffers();
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Registration lasts only from onStart to onStop, so reload events posted while the screen is
    // stopped never reach it.
    EventBus.getDefault().register(this);
  }


  @Override
  public void onStop()
  {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }


}
