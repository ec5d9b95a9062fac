/*
 * Runs a form that either registers a new user or edits the stored profile, then posts it to a web
 * service. onCreate fills the form from General.getProfile(); a profile with an id switches to
 * edit mode, and its gender, city and birth date become the starting picker state. Birth date,
 * gender and city fields take no typing and open dialogs instead; a picked photo comes back
 * through onActivityResult, is scaled, and becomes avatarBitmap. register validates the fields and
 * the picker state, builds a Profiles, and sends it through AQuery with the photo as Base64 JPEG.
 * The listener objects are built with this activity, and the static accessors read or write its
 * private fields from outside.
 */
package com.pelvano.movplex.metro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.CityListAdapter;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.BitmapHelper;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.BirthDateSetListener2;
import unnamed.CitySelectListener;
import unnamed.FirstFieldClickListener;
import unnamed.FirstFieldFocusListener;
import unnamed.OptionSelectListener;
import unnamed.PhotoClickListener2;
import unnamed.PhotoOptionsListener;
import unnamed.RegisterCallback2;
import unnamed.SecondFieldClickListener;
import unnamed.SecondFieldFocusListener;
import unnamed.SubmitRegistrationListener;
import unnamed.ThirdFieldClickListener;
import unnamed.ThirdFieldFocusListener;

public class RegisterUser extends Activity {
	/**
	 * Null until a date is set or loaded; register rejects null and any date after now.
	 */
	private Date birthDate;
	private AQuery query;
	/**
	 * Path from getPath for the last picked image; null there means the pick could not be resolved
	 * to a file.
	 */
	private String photoPath;
	private ImageView avatarView;
	/**
	 * Set only after a photo is picked and decoded in this session, so an edited profile with an
	 * old avatar still has null here.
	 */
	private Bitmap avatarBitmap;
	/**
	 * -1 means no gender chosen; any other value is used as an index into R.array.item_gender.
	 */
	private int gender = -1;
	/**
	 * Empty means no city chosen, and register rejects it.
	 */
	private String cityId = "";
	private CitiesController citiesController = new CitiesController();
	/**
	 * Empty for a new user, the profile id in edit mode; register copies it into the sent Id.
	 */
	private String userId = "";
	/**
	 * Holds the loaded profile at first; register replaces it with a new Profiles built from the
	 * form before sending.
	 */
	private Profiles profile;
	/**
	 * Cleared only when the loaded profile has an id; it decides isAddNew and AvatarUrl in
	 * register.
	 */
	private boolean isNewUser = true;

	public static AQuery getQuery(RegisterUser activity) {
		return activity.query;
	}

	public static void setBirthDate(RegisterUser activity, Date birthDate) {
		activity.birthDate = birthDate;
	}

	public static void setGender(RegisterUser activity, int gender) {
		activity.gender = gender;
	}

	public static void setCityId(RegisterUser activity, String cityId) {
		activity.cityId = cityId;
	}

	public static boolean isNewUser(RegisterUser activity) {
		return activity.isNewUser;
	}

	public static ImageView getAvatarView(RegisterUser activity) {
		return activity.avatarView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_comment);

		query = new AQuery(this);
		profile = General.getProfile();
		// Three cases: no profile, or a profile without an id, gives the register layout; a
		// profile with an id gives edit mode.
		if (profile != null) {
			if (profile.getId() != null) {
				isNewUser = false;
				userId = profile.getId();

				/* load avatar */
				if (!profile.getAvatarUrl().equals("-")) {
					String url = profile.getAvatarUrl();
					// Memory and file caching are both off, so the current avatar is fetched from
					// the url each time.
					query.id(R.id.avatar).image(url, false, false, 0, 0, null,
							AQuery.FADE_IN);
				}

				query.id(R.id.txtMovieTitle).text(
						getString(R.string.register_details));

				query.id(R.id.txtName).text(profile.getFullName());
				query.id(R.id.txtEmail).text(profile.getEmail());

				// txtComment is the field register reads back as the full name, so it must be
				// filled for edit mode to pass validation.
				query.id(R.id.txtComment).text(profile.getFullName());

				query.id(2131165327).text(profile.getAddress());

				query.id(2131165329).text(profile.getPhone());

				// Seeding the picker state lets an edit pass validation without opening every
				// picker again.
				gender = profile.getGender();
				cityId = profile.getCityId();
				birthDate = profile.getDateBrith();

				// Shown in the Indonesian date format that showBirthDatePicker parses back when it
				// reopens.
				query.id(R.id.txtFirstField).text(
						DateTimeLib
								.GetIndonesiaDateFromDate(profile.getDateBrith()));
				String[] genderItems = getResources().getStringArray(
						R.array.item_gender);
				// The stored gender must be a valid index into item_gender; -1 here throws
				// ArrayIndexOutOfBoundsException.
				String userGender = genderItems[gender];
				query.id(R.id.txtSecondField).text(userGender);

				String city = citiesController.getCity(cityId);
				query.id(R.id.txtThirdField).text(city);
			} else {
				query.id(R.id.txtMovieTitle).text(
						getString(R.string.register_str));
				query.id(R.id.txtName).text(
						getString(R.string.input_hint_fullname));
			}
		} else {
			query.id(R.id.txtMovieTitle).text(getString(R.string.register_str));
			query.id(R.id.txtName).text(getString(R.string.input_hint_fullname));
		}

		// Kept for onActivityResult, which shows the picked photo, and for register, which checks
		// it still shows one.
		avatarView = query.id(R.id.avatar).getImageView();
		query.id(R.id.imgTools).clicked(new PhotoClickListener2(this));
		// TYPE_NULL keeps the soft keyboard from opening. These three fields are filled only
		// through the pickers attached by the focus and click listeners.
		query.id(R.id.txtFirstField).getEditText().setInputType(InputType.TYPE_NULL);
		query.id(R.id.txtFirstField).getEditText()
				.setOnFocusChangeListener(new FirstFieldFocusListener(this));
		query.id(R.id.txtFirstField).clicked(new FirstFieldClickListener(this));

		query.id(R.id.txtSecondField).getEditText().setInputType(InputType.TYPE_NULL);
		query.id(R.id.txtSecondField).getEditText()
				.setOnFocusChangeListener(new SecondFieldFocusListener(this));
		query.id(R.id.txtSecondField).clicked(new SecondFieldClickListener(this));

		query.id(R.id.txtThirdField).getEditText().setInputType(InputType.TYPE_NULL);
		query.id(R.id.txtThirdField).getEditText()
				.setOnFocusChangeListener(new ThirdFieldFocusListener(this));
		query.id(R.id.txtThirdField).clicked(new ThirdFieldClickListener(this));
		query.id(R.id.btnSubmitComment).clicked(
				new SubmitRegistrationListener(this));
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown; for example, a valid email
	 * with an empty password shows "Password " followed by the alert_cannotempty text, and nothing
	 * is sent.
	 */
	public static void register(RegisterUser activity) {
		boolean canSend = true;
		String validMsg = activity.getString(R.string.invalid_input_caption_str);
		String requiredField = activity.getString(R.string.alert_cannotempty);
		String userEmail = activity.query.id(R.id.txtEmail).getTextView()
				.getText().toString().trim();
		String userPassword = activity.query.id(R.id.txtPassword).getTextView()
				.getText().toString().trim();
		String userFullName = activity.query.id(R.id.txtComment).getTextView()
				.getText().toString().trim();

		String userAddress = activity.query.id(2131165327).getTextView()
				.getText().toString().trim();

		// Blank address and phone are sent as "-" and never fail validation.
		if (userAddress.contentEquals("")) {
			userAddress = "-";
		}

		String userPhone = activity.query.id(2131165329).getTextView()
				.getText().toString().trim();
		if (userPhone.contentEquals("")) {
			userPhone = "-";
		}
		if (userEmail.contentEquals("")) {
			General.ShowErrorMessage(activity, validMsg, "Email "
					+ requiredField);
			canSend = false;
		} else if (!General.eMailValidation(userEmail)) {
			General.ShowErrorMessage(activity, validMsg,
					activity.getString(R.string.no_valid_email_str));
			canSend = false;
		} else if (userEmail.contains(" ")) {
			General.ShowErrorMessage(activity, validMsg,
					activity.getString(R.string.no_space_allowed_str));
			canSend = false;
		} else if (userPassword.contentEquals("")) {
			General.ShowErrorMessage(activity, validMsg, "Password "
					+ requiredField);
			canSend = false;
		} else if (userPassword.contains(" ")) {
			General.ShowErrorMessage(activity, validMsg,
					activity.getString(R.string.no_space_allowed_str));
			canSend = false;
		} else if (userFullName.contentEquals("")) {
			General.ShowErrorMessage(activity, validMsg, "Full Name "
					+ requiredField);
			canSend = false;
		} else {
			// Only a date strictly after now is rejected, so a birth date of today passes.
			Date currentTime = new Date();
			if (activity.birthDate == null) {
				General.ShowErrorMessage(activity, validMsg, "Date Of Birth "
						+ requiredField);
				canSend = false;
			} else if (activity.birthDate.after(currentTime)) {
				General.ShowErrorMessage(activity, validMsg,
						activity.getString(R.string.date_of_brith_alert_str));
				canSend = false;
			} else if (activity.gender == -1) {
				General.ShowErrorMessage(activity, validMsg, "Gender "
						+ requiredField);
				canSend = false;
			} else if (activity.cityId.contentEquals("")) {
				General.ShowErrorMessage(activity, validMsg, "City "
						+ requiredField);
				canSend = false;
			} else {
				// A fresh Profiles is built rather than the loaded one changed; FacebookId is
				// always "-" from this form.
				activity.profile = new Profiles();
				activity.profile.setId(activity.userId);
				activity.profile.setFacebookId("-");
				activity.profile.setFullName(userFullName);
				activity.profile.setUserPassword(userPassword);
				activity.profile.setEmail(userEmail);
				activity.profile.setGender(activity.gender);
				activity.profile.setCityId(activity.cityId);
				activity.profile.setDateBrith(activity.birthDate);
				// Single and double quotes in the address become backticks, e.g. O'Neil St becomes
				// O`Neil St; other fields go out as typed.
				activity.profile.setAddress(userAddress.replace("'", "`")
						.replace("\"", "`"));
				activity.profile.setPhone(userPhone);
			}
		}

		if (canSend) {
			OptionsController optionsController = new OptionsController();
			String appId = optionsController.getAppId();
			String avatarUrl = "";
			Map<String, Object> params = General.getDefaultWSParameters();
			params.put("Id", activity.profile.getId());
			params.put("FacebookId", activity.profile.getFacebookId());
			params.put("UserPassword", activity.profile.getUserPassword());
			params.put("FullName", activity.profile.getFullName());
			params.put("CityId", activity.profile.getCityId());
			params.put("Email", activity.profile.getEmail());
			params.put("AppId", appId);
			params.put("Gender", String.valueOf(activity.profile.getGender()));
			params.put("DateBrith",
					DateTimeLib.GetDateString(activity.profile.getDateBrith()));
			params.put("Address", activity.profile.getAddress());
			params.put("Phone", activity.profile.getPhone());
			// A new user sends isAddNew "yes" and an empty AvatarUrl; an edit with id "42" sends
			// "no" and "42.jpg".
			String isAddNew = "no";
			if (activity.isNewUser) {
				isAddNew = "yes";
			} else {
				if (!activity.profile.getId().equals("")) {
					avatarUrl = activity.profile.getId() + ".jpg";
				}
			}
			params.put("AvatarUrl", avatarUrl);
			params.put("isAddNew", isAddNew);

			// The photo is sent only when one was picked in this session and is still shown (Remove
			// clears the view). Otherwise ImgAvatar goes out as an empty string and the stored avatar
			// is left alone.
			if (activity.avatarView.getDrawable() != null && activity.avatarBitmap != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// JPEG at quality 80; Base64.DEFAULT also wraps the text with line breaks.
				activity.avatarBitmap.compress(CompressFormat.JPEG, 80,
						stream);
				String encoded = Base64.encodeToString(stream.toByteArray(),
						Base64.DEFAULT);
				params.put("ImgAvatar", encoded);
			} else {
				params.put("ImgAvatar", "");
			}

			ProgressDialog prog = new ProgressDialog(activity);

			prog.setTitle(activity.getString(R.string.title_process));
			prog
					.setMessage(activity
							.getString(R.string.message_wait_update));

			// AQuery shows prog while the request runs, and RegisterCallback2 gets the response as
			// a String.
			activity.query
					.progress(prog)
					.ajax(
							"https://api.example/WebServiceHD/RegisterUser3.php",
							params, String.class,
							new RegisterCallback2(activity).header(
									"Accept-Encoding", "gzip"));
		}
	}

	/**
	 * Lists the item_user_photo choices; PhotoOptionsListener acts on the one tapped.
	 */
	public static void showActionDialog(RegisterUser activity) {
		General.HideKeyboard(activity);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(
						activity,
						R.array.item_user_photo,
						android.R.layout.select_dialog_item);
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("Select an Action");
		dialog.setAdapter(adapter, new PhotoOptionsListener(activity));
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}

	private String imagePath, imageUri;
	private int dataColumnIndex;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 3, from openImagePicker, is handled; a cancelled pick changes nothing.
		if (requestCode == 3) {
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 3: {
					Uri uri = data.getData();
					imageUri = uri.getPath();
					// getPath also stores imagePath, which decodeFile below reads, so it must run
					// first.
					photoPath = getPath(uri);
					if (photoPath == null) {
						new AlertDialog.Builder(RegisterUser.this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setTitle(R.string.err_title_str)
								.setMessage(R.string.err_msg_img_upload)
								.setCancelable(false)
								.setPositiveButton(R.string.ok, null).show();
					} else {
						Bitmap img = BitmapFactory.decodeFile(imagePath);
						// A file that is no image decodes to null and leaves the photo as it was.
						if (img != null) {
							// Scaled to a height of 256 before display and upload, and the
							// full-size decode is recycled after scaling.
							avatarBitmap = BitmapHelper.scaleToFitHeight(img, 256);
							img.recycle();
							avatarView.setImageBitmap(avatarBitmap);
						}
					}
				}
					break;
				default:
					break;
				}

			}

		}
	}

	/**
	 * Resolves a media store uri to a file path through its DATA column; managedQuery leaves the
	 * cursor's lifetime to the activity, so it is not closed here.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// A provider other than the media store may give no cursor, no data column or no row;
		// then there is no path and null is returned.
		if (cursor == null)
			return null;
		dataColumnIndex = cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		if (dataColumnIndex < 0 || !cursor.moveToFirst())
			return null;
		// Stored as a side effect for onActivityResult as well as returned.
		imagePath = cursor.getString(dataColumnIndex);
		return cursor.getString(dataColumnIndex);
	}

	public static void openImagePicker(RegisterUser activity) {
		General.HideKeyboard(activity);
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// request code 3 is handled in onActivityResult
		activity.startActivityForResult(
				Intent.createChooser(intent, "Upload Image From ..."),
				3);
	}

	/**
	 * Opens on the date in the field when it has one, otherwise on today.
	 */
	public static void showBirthDatePicker(RegisterUser activity) {
		General.HideKeyboard(activity);
		Calendar dateBrith = Calendar.getInstance();
		String brithDate = activity.query.id(R.id.txtFirstField).getText()
				.toString();
		// An empty field keeps the calendar at the current date; non-empty text must parse in the
		// Indonesian format.
		if (!brithDate.equals("")) {
			dateBrith.setTime(DateTimeLib
					.GetDateFromIndonesiaDateStringDateInput(brithDate));
		}
		int birthYear = dateBrith.get(Calendar.YEAR);
		int birthMonth = dateBrith.get(Calendar.MONTH);
		int birthDay = dateBrith.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datePicker = new DatePickerDialog(activity,
				new BirthDateSetListener2(activity), birthYear, birthMonth,
				birthDay);

		datePicker.setTitle("Set Date of Brith");

		datePicker.show();
	}

	/**
	 * Lists item_gender in the same order onCreate indexes, so the picked position can serve as
	 * the gender value.
	 */
	public static void showGenderPicker(RegisterUser activity) {
		General.HideKeyboard(activity);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				activity, R.array.item_gender,
				android.R.layout.select_dialog_item);
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("Select Gender");
		dialog.setAdapter(adapter, new OptionSelectListener(activity));
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}

	/**
	 * The same ordered list goes to the adapter and to CitySelectListener, so a tapped position
	 * maps to the matching Cities entry.
	 */
	public static void showCityPicker(RegisterUser activity) {
		General.HideKeyboard(activity);
		List<Cities> listCity = activity.citiesController.getAllOrder();
		CityListAdapter adapter = new CityListAdapter(MovPlex.getAppContext(),
				R.layout.list_city_item, listCity, activity.query);
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("Select City");
		dialog.setAdapter(adapter, new CitySelectListener(activity, listCity));
		AlertDialog alertDialog = dialog.create();
		alertDialog.getListView().setSmoothScrollbarEnabled(true);
		alertDialog.show();
	}
}
