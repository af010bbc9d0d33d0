/*
 * Decodes the two-digit supplement printed after a UPC or EAN barcode from one scanned row, using
 * ZXing's digit matcher. decodeRow clears the shared builder, and decodeTwoDigits reads both
 * digits and checks their parity. The result carries the digits and two end points, and for a
 * two-character read it also carries the value as issue-number metadata.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEANReader;

import java.util.EnumMap;
import java.util.Map;

final class UpcEanTwoDigitExtensionDecoder {

	/**
	 * These scratch buffers are reused on every call, and each call resets them before use.
	 */
	private final int[] elementWidths = new int[4];
	private final StringBuilder resultBuilder = new StringBuilder();

	private int decodeTwoDigits(BitArray row, int[] startEndRange, StringBuilder result)
			throws NotFoundException {
		int[] counters = elementWidths;
		counters[0] = 0;
		counters[1] = 0;
		counters[2] = 0;
		counters[3] = 0;
		int end = row.getSize();
		int rowOffset = startEndRange[1];

		int checkParity = 0;

		// Matches of 10 and up in the L and G table are G-coded digits, so the match mod 10 is the
		// digit. A G sets that digit's parity bit, bit 1 for the first digit and bit 0 for the
		// second.
		for (int x = 0; x < 2 && rowOffset < end; x++) {
			int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
			result.append((char) ('0' + bestMatch % 10));
			for (int counter : counters) {
				rowOffset += counter;
			}
			if (bestMatch >= 10) {
				checkParity |= 1 << (1 - x);
			}
			if (x != 1) {
				// Read off separator if not last
				rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
			}
		}

		// Fewer than two digits means the row ended before the second digit.
		if (result.length() != 2) {
			throw NotFoundException.getNotFoundInstance();
		}

		// The parity pattern must equal the number mod 4; for "34", 34 % 4 = 2, so the first digit
		// must be G-coded and the second L-coded.
		if (Integer.parseInt(result.toString()) % 4 != checkParity) {
			throw NotFoundException.getNotFoundInstance();
		}

		return rowOffset;
	}

	private static Map<ResultMetadataType, Object> createMetadata(String result) {
		if (result.length() != 2) {
			return null;
		}
		Map<ResultMetadataType, Object> metadata = new EnumMap<>(ResultMetadataType.class);
		// For "05" this stores 5.
		metadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(result));
		return metadata;
	}

	Result decodeRow(int rowNumber, BitArray row, int[] extensionStartRange)
			throws NotFoundException {
		StringBuilder result = resultBuilder;
		result.setLength(0);
		int end = decodeTwoDigits(row, extensionStartRange, result);

		String resultString = result.toString();
		Map<ResultMetadataType, Object> extensionData = createMetadata(resultString);

		// The first point sits midway across the start range, and the second at the offset just
		// past the last digit.
		ResultPoint[] resultPoints = {
				new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
				new ResultPoint(end, rowNumber),
		};

		Result extensionResult =
				new Result(resultString, null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
		if (extensionData != null) {
			extensionResult.putAllMetadata(extensionData);
		}
		return extensionResult;
	}

}
