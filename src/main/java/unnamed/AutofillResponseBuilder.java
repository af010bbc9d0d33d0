/*
 * Translates between Android autofill view nodes and stored cards or logins. detectCategory picks
 * card or password from the field hints. The extract methods read what the user typed into a Card
 * or PasswordModel for saving. The response builders turn stored records into one dataset each,
 * plus save info covering every entry. Dataset filling matches each entry's hint and converts
 * expiry parts to text or list indices to suit the field's autofill type, while reading goes
 * through readValue, which only understands text and list fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.assist.AssistStructure.ViewNode;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.autofill.Dataset;
import android.service.autofill.FillResponse;
import android.service.autofill.SaveInfo;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.widget.RemoteViews;

import com.cysavio.secureapp.data.util.DateTimeConverter;

import java.util.List;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;

@TargetApi(Build.VERSION_CODES.O)
public class AutofillResponseBuilder {

	/**
	 * Each entry gets at most one value, set by the first hint check it matches, and entries
	 * without an autofill id are skipped. Expiry fields are filled only when the card has an
	 * expiration date.
	 */
	private static Dataset buildCardDataset(Card account, List<ViewNodeEntry> entries, Context context) {
		RemoteViews view = RemoteViewFactory.createCardView(context.getPackageName(), account);

		Dataset.Builder dataset = new Dataset.Builder(view);

		for (ViewNodeEntry entry : entries) {
			ViewNode node = entry.getNode();
			AutofillId autofillId = node.getAutofillId();
			if (autofillId == null)
				continue;

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_NUMBER)) {
				dataset.setValue(autofillId, AutofillValue.forText(account.getNumber()));
				continue;
			}

			LocalDateTime expirationDate = account.getExpirationDate();
			if (expirationDate != null) {
				if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE)) {
					dataset.setValue(autofillId, AutofillValue.forDate(DateTimeConverter.toMillis(expirationDate)));
					continue;
				}
				if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR)) {
					// Base value 0 reduces the year to its last two digits, so 2027 is written as
					// "27".
					DateTimeFormatter yearFormat = new DateTimeFormatterBuilder().appendValueReduced(ChronoField.YEAR, 2, 2, 0).toFormatter();
					setTypedValue(node, expirationDate.format(yearFormat), autofillId, dataset);
					continue;
				}
				if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH)) {
					// Month and day are unpadded, so March becomes "3"; a list field only gets a
					// value if one of its options reads exactly that.
					setTypedValue(node, String.valueOf(expirationDate.getMonthValue()), autofillId, dataset);
					continue;
				}
				if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DAY)) {
					setTypedValue(node, String.valueOf(expirationDate.getDayOfMonth()), autofillId, dataset);
					continue;
				}
			}

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_PASSWORD)) {
				dataset.setValue(autofillId, AutofillValue.forText(account.getPassword()));
				continue;
			}
			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE)) {
				dataset.setValue(autofillId, AutofillValue.forText(account.getSecurityCode()));
				continue;
			}

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_NAME)) {
				dataset.setValue(autofillId, AutofillValue.forText(account.getUsername()));
			}
		}

		return dataset.build();
	}

	/**
	 * Returns null unless the year is present and everything parses; a missing month or day
	 * defaults to 1. The "yy" pattern maps two digits onto 2000 to 2099, so year "27", month "3"
	 * and an empty day give 2027-03-01 at midnight. A non-numeric month, or an out-of-range day
	 * such as "31" with month "2", throws inside the try and yields null.
	 */
	private static LocalDateTime parseExpirationDate(String year, String month, String day) {
		if (!ObjectsUtil.isEmpty(year)) {
			try {
				DateTimeFormatter df = DateTimeFormatter.ofPattern("yy");
				TemporalAccessor dt = df.parse(year);
				return LocalDateTime.of(dt.get(ChronoField.YEAR),
						!ObjectsUtil.isEmpty(month)
								? Integer.parseInt(month)
								: 1,
						!ObjectsUtil.isEmpty(day)
								? Integer.parseInt(day)
								: 1,
						0, 0);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Name, username and e-mail fields all receive the same login string.
	 */
	private static Dataset buildLoginDataset(PasswordModel source, List<ViewNodeEntry> entries, Context context) {
		RemoteViews view = RemoteViewFactory.createLoginView(context, source);
		Dataset.Builder dataset = new Dataset.Builder(view);

		for (ViewNodeEntry entry : entries) {
			AutofillId autofillId = entry.getNode().getAutofillId();
			if (autofillId == null)
				continue;

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_NAME, View.AUTOFILL_HINT_EMAIL_ADDRESS)) {
				dataset.setValue(autofillId, AutofillValue.forText(source.getLogin()));
				continue;
			}

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_PASSWORD)) {
				dataset.setValue(autofillId, AutofillValue.forText(source.getPassword()));
			}
		}

		return dataset.build();
	}

	/**
	 * The array lines up with entries index for index and holds whatever id each node reports.
	 */
	public static AutofillId[] collectAutofillIds(List<ViewNodeEntry> entries) {
		AutofillId[] ids = new AutofillId[entries.size()];
		for (int i = 0; i < entries.size(); i++) {
			ids[i] = entries.get(i).getNode().getAutofillId();
		}
		return ids;
	}

	public static Card extractCardData(List<ViewNodeEntry> entries) {
		// The placeholder title stays as set here; fields whose node has no id or no current value
		// are ignored below.
		Card result = new Card("", "<empty title>");

		String foundYear = null;
		String foundMonth = null;
		String foundDay = null;

		for (ViewNodeEntry entry : entries) {
			ViewNode node = entry.getNode();
			AutofillId autofillId = node.getAutofillId();
			AutofillValue autofillValue = node.getAutofillValue();
			if (autofillId == null || autofillValue == null)
				continue;

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_NUMBER)) {
				String num = readValue(node, autofillValue);
				if (num != null) {
					// Whitespace is stripped, so "4111 1111 1111 1111" is stored as
					// "4111111111111111".
					num = num.replaceAll("\\s", "");
				}
				result.setNumber(num);
				continue;
			}

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR))
				foundYear = readValue(node, autofillValue);
			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH)) {
				foundMonth = readValue(node, autofillValue);
				continue;
			}
			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DAY)) {
				foundDay = readValue(node, autofillValue);
				continue;
			}
			// Only a date-typed value is used here; a text value in a combined date field is left
			// unread.
			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE)) {
				if (autofillValue.isDate())
					result.setExpirationDate(DateTimeConverter.toDate(autofillValue.getDateValue()));
				continue;
			}

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_PASSWORD)) {
				result.setPassword(readValue(node, autofillValue));
				continue;
			}
			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE))
				result.setSecurityCode(readValue(node, autofillValue));

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_NAME))
				result.setUsername(readValue(node, autofillValue));
		}

		// This runs after the loop, so separate year, month and day fields, when they parse,
		// replace any date taken from a combined date field.
		LocalDateTime expirationDate = parseExpirationDate(foundYear, foundMonth, foundDay);
		if (expirationDate != null) {
			result.setExpirationDate(expirationDate);
		}

		return result;
	}

	public static PasswordModel extractLoginData(List<ViewNodeEntry> entries) {
		PasswordModel result = new PasswordModel("", "");

		for (ViewNodeEntry entry : entries) {
			ViewNode node = entry.getNode();
			AutofillValue autofillValue = node.getAutofillValue();
			AutofillId autofillId = node.getAutofillId();
			if (autofillId == null)
				continue;

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_NAME, View.AUTOFILL_HINT_EMAIL_ADDRESS)) {
				String login = readValue(node, autofillValue);
				// An unreadable login becomes an empty string, while an unreadable password is
				// stored as null.
				if (login == null) {
					login = "";
				}
				result.setLogin(login);
				continue;
			}

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_PASSWORD)) {
				result.setPassword(readValue(node, autofillValue));
				continue;
			}

			// Any entry that is neither a login nor a password field contributes its web domain,
			// so with several such entries the last non-empty one is kept.
			String importantData = node.getWebDomain();
			if (!ObjectsUtil.isEmpty(importantData))
				result.setUrl(importantData);
		}

		return result;
	}

	/**
	 * The first entry carrying a recognised hint decides, so a card number hint only wins if it
	 * comes before any login or password hint; an empty list gives UNKNOWN.
	 */
	public static AutofillCategory detectCategory(List<ViewNodeEntry> entries) {
		for (ViewNodeEntry entry : entries) {
			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_CREDIT_CARD_NUMBER))
				return AutofillCategory.CARD;

			if (ObjectsUtil.equalsAny(entry.getHint(), View.AUTOFILL_HINT_EMAIL_ADDRESS, View.AUTOFILL_HINT_NAME, View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_PASSWORD))
				return AutofillCategory.PASSWORD;
		}

		return AutofillCategory.UNKNOWN;
	}

	/**
	 * Returns the position of the first option equal to expected, or -1 when the node is not a
	 * list or has no options.
	 */
	private static int indexOfOption(ViewNode node, String expected) {
		int result = -1;
		if (node.getAutofillType() == View.AUTOFILL_TYPE_LIST) {
			CharSequence[] options = node.getAutofillOptions();
			if (options != null) {
				for (int i = 0; i < options.length; i++) {
					CharSequence option = options[i];
					if (option.equals(expected)) {
						result = i;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Maps a list selection index back to its option text, giving null for non-list nodes, missing
	 * options or an index outside the options.
	 */
	private static String optionValue(ViewNode node, AutofillValue value) {
		if (node.getAutofillType() == View.AUTOFILL_TYPE_LIST) {
			CharSequence[] options = node.getAutofillOptions();
			int index = value.getListValue();
			if (options != null && index >= 0 && index < options.length) {
				return options[index].toString();
			}
		}
		return null;
	}

	/**
	 * Text nodes return their text; every other type goes through optionValue, so date and toggle
	 * values read as null.
	 */
	private static String readValue(ViewNode node, AutofillValue value) {
		if (value == null) {
			return null;
		}
		if (node.getAutofillType() == View.AUTOFILL_TYPE_TEXT) {
			return value.getTextValue().toString();
		} else {
			return optionValue(node, value);
		}
	}

	/**
	 * Adds one dataset per stored card in list order and attaches an empty client-state bundle. It
	 * also asks the framework to offer a credit-card save over every entry's id.
	 */
	public static FillResponse buildCardResponse(Context context, List<Card> accounts, List<ViewNodeEntry> entries) {
		FillResponse.Builder fillResponse = new FillResponse.Builder();
		for (Card account : accounts) {
			fillResponse.addDataset(buildCardDataset(account, entries, context));
		}
		fillResponse.setClientState(new Bundle());
		fillResponse.setSaveInfo(new SaveInfo.Builder(SaveInfo.SAVE_DATA_TYPE_CREDIT_CARD, AutofillResponseBuilder.collectAutofillIds(entries)).build());
		return fillResponse.build();
	}

	/**
	 * Same shape as buildCardResponse, but with login datasets and a password save type.
	 */
	public static FillResponse buildLoginResponse(Context context, List<PasswordModel> passwords, List<ViewNodeEntry> entries) {
		FillResponse.Builder fillResponse = new FillResponse.Builder();
		for (PasswordModel password : passwords) {
			fillResponse.addDataset(buildLoginDataset(password, entries, context));
		}
		fillResponse.setClientState(new Bundle());
		fillResponse.setSaveInfo(new SaveInfo.Builder(SaveInfo.SAVE_DATA_TYPE_PASSWORD, AutofillResponseBuilder.collectAutofillIds(entries)).build());
		return fillResponse.build();
	}

	/**
	 * List fields get the matching option index and stay unset when nothing matches. Text and
	 * untyped fields get the string as is, and date or toggle fields get nothing.
	 */
	private static void setTypedValue(ViewNode node, String value, AutofillId autofillId, Dataset.Builder dataset) {
		int type = node.getAutofillType();
		if (type == View.AUTOFILL_TYPE_LIST) {
			int optionIndex = indexOfOption(node, value);
			if (optionIndex != -1) {
				dataset.setValue(autofillId, AutofillValue.forList(optionIndex));
			}
		}
		if (type == View.AUTOFILL_TYPE_NONE | type == View.AUTOFILL_TYPE_TEXT) {
			dataset.setValue(autofillId, AutofillValue.forText(value));
		}
	}

}
