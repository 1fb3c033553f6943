/*
 * Groups static helpers used around downloads. The first group orders resolved addresses by
 * measured latency using AiIpSortManager's IpRankTracker, reading its ipLatency table and updating
 * ipCounts before handing the result to a background IpOrderSorter. A host check compares SHA-256
 * digests of a URL's host against a fixed table. Other helpers build US-locale date patterns,
 * parse numbers leniently to zero, convert between RectF and corner points, and wrap small Intent
 * and analytics calls.
 */
package app.download;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.internal.ObjectConstructor;
import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.audio4.AudioUtils;
import java.util.function.Consumer;
import app.net2.AiIpSortManager;
import app.net2.IpOrderSorter;
import app.net2.IpRankTracker;
import app.net2.ReportTask;
import app.net2.TaskExecutors;
import text.MessageFormatter;
import app.uri.UriUtils;
import util.StringUtils2;

/**
 * Implementing ObjectConstructor lets INSTANCE act as a Gson factory; construct hands back a fresh
 * LinkedHashSet on each call, so deserialized sets keep insertion order.
 */
public final class HexChars implements ObjectConstructor, Consumer {

	/**
	 * Returns -1 when sorting is disabled or a latency is unknown, 1 when the first
	 * address is faster, otherwise 0.
	 */
	public static int compareLatency(InetAddress first, InetAddress second) {
		AiIpSortManager m = AiIpSortManager.SingletonHolder.instance;
		if (!m.aiEnabled) return -1;
		IpRankTracker t = m.ipSorter;
		if (!t.ipLatency.containsKey(first.getHostAddress()) || !t.ipLatency.containsKey(second.getHostAddress()))
			return -1;
		// Index 0 of each latency array is compared: latencies 40 and 55 give -15, below zero, so
		// the result is 1; equal latencies give 0.
		return ((t.ipLatency.get(first.getHostAddress())[0]
				- t.ipLatency.get(second.getHostAddress())[0]) >= 0
		) ? 0 : 1;
	}


	/**
	 * Builds a new order in which addresses with too few samples come first and fully sampled ones
	 * follow, fastest first. The input list itself is not reordered but is passed to IpOrderSorter
	 * along with the result.
	 */
	public static List sortByLatency(ArrayList ips) {
		AiIpSortManager m = AiIpSortManager.SingletonHolder.instance;
		if (!m.aiEnabled) return ips;
		IpRankTracker t = m.ipSorter;
		LinkedList<InetAddress> ordered = new LinkedList<>();
		boolean hasUnsampled = false;
		LinkedList<InetAddress> sampled = new LinkedList<>();

		for (InetAddress ip : (ArrayList<InetAddress>) ips) {
			boolean inserted = false;
			// An address counts as sampled only when it has a latency entry whose sample count,
			// index 1, has reached t.sampleCount.
			if (t.ipLatency.containsKey(ip.getHostAddress())
					&& t.ipLatency.get(ip.getHostAddress())[1] >= t.sampleCount) {
				for (int i = 0; i < sampled.size(); i++) {
					int l1 = t.ipLatency.get(ip.getHostAddress())[0];
					int l2 = t.ipLatency.get(sampled.get(i).getHostAddress())[0];
					// Strict less-than inserts before the first slower entry, so latencies 30, 10,
					// 20 end as 10, 20, 30 and ties keep arrival order.
					if (l1 < l2) {
						sampled.add(i, ip);
						inserted = true;
						break;
					}
				}
				if (!inserted) {
					sampled.add(ip);
				}
			} else {
				for (int i = 0; i < ordered.size(); i++) {
					int count1 = t.ipLatency.containsKey(ip.getHostAddress())
							? t.ipLatency.get(ip.getHostAddress())[1] : 0;
					int count2 = t.ipLatency.containsKey(ordered.get(i).getHostAddress())
							? t.ipLatency.get(ordered.get(i).getHostAddress())[1] : 0;
					// Unsampled addresses go before the first tracked entry with more samples, so
					// a never-seen address (count 0) moves ahead of partly sampled ones.
					if (t.ipLatency.containsKey(ordered.get(i).getHostAddress()) && count1 < count2) {
						ordered.add(i, ip);
						inserted = true;
						hasUnsampled = true;
						break;
					}
				}
				if (!inserted) {
					ordered.add(ip);
					hasUnsampled = true;
				}
			}
		}

		// Unsampled addresses stay ahead of sampled ones so they get tried and measured.
		ordered.addAll(sampled);
		// The input must be non-empty: get(0) on an empty LinkedList throws.
		String lead = ordered.get(0).getHostAddress();
		int leadHits = t.ipCounts.containsKey(lead) ? t.ipCounts.get(lead) : 0;
		// A streak means the leading address has already been first at least t.threshold times.
		boolean streak = leadHits >= t.threshold;

		if (streak) {
			// On a streak the leader moves to the end, so [A,B,C,D] becomes [B,C,D,A].
			if (ordered.size() > 1) {
				InetAddress first = ordered.get(0);
				ordered.remove(0);
				ordered.add(first);
			}
			if (ordered.size() > 2) {
				// nextInt(size - 1) picks among all but the last slot, so the old leader at the
				// end is never moved back to the front; from [B,C,D,A] one of B, C or D is moved
				// to the front.
				int idx = t.random.nextInt(ordered.size() - 1);
				InetAddress pick = ordered.get(idx);
				ordered.remove(idx);
				ordered.add(0, pick);
			}
			// Resetting the leader's count to 1 starts its streak over.
			t.ipCounts.put(lead, 1);
			streak = true;
		}

		// The sorter runs on TaskExecutors.executor, so its work on the tracker happens after this
		// method returns.
		TaskExecutors.executor.execute(new IpOrderSorter(t, streak, hasUnsampled, ips, ordered));
		return ordered;
	}


	/**
	 * Returns true when the URL's host, or its last two labels preceded by a valid subdomain
	 * prefix, hashes to one of KNOWN_HASHES.
	 */
	public static boolean matchesHashedDomain(String url) {
		boolean hit = false;
		String[] hashes = KNOWN_HASHES;
		for (int i = 0; i < 13; i++) {
			String h = hashes[i];
			String host = null;
			// getHostByURI inline
			String res = url;
			if (!TextUtils.isEmpty(res)) {
				res = null;
				try {
					// URLUtil.isNetworkUrl accepts http and https, and the http: prefix is
					// excluded, so only https URLs yield a host.
					if (URLUtil.isNetworkUrl(url) && !url.toLowerCase(Locale.US).startsWith("http:")) {
						res = new URI(url).getHost();
					}
				} catch (URISyntaxException e) {
					StringUtils2.newBuilder("getHostByURI error : ").append(e.getMessage());
				}
			}
			host = res;
			boolean chk = false;
			if (!TextUtils.isEmpty(res) && !TextUtils.isEmpty(h)) {
				String dom = host;
				if (!TextUtils.isEmpty(dom)) {
					// The second-level domain is the last two labels: "a.b.example.com" gives
					// "example.com"; a single-label host gives "", which skips the comparison.
					String[] parts = dom.split("\\.");
					String secondLevel = "";
					if (parts.length >= 2) {
						StringBuffer sb2 = new StringBuffer();
						sb2.append(parts[parts.length - 2]);
						sb2.append(".");
						sb2.append(parts[parts.length - 2 + 1]);
						secondLevel = sb2.toString();
					}
					dom = secondLevel;
				}
				if (!TextUtils.isEmpty(dom)) {
					String hostHash = sha256Hex(host);
					if (h.equals(hostHash)) {
						chk = true;
					} else if (h.equals(sha256Hex(dom))) {
						try {
							// For "a.b.example.com" the prefix is "a.b.", which must end with a
							// dot and contain only letters, digits, dots and hyphens. A host equal
							// to its second-level domain leaves an empty prefix, so only the
							// full-host hash can match it.
							String pre = host.substring(0, host.length() - dom.length());
							if (pre.endsWith("."))
								chk = pre.matches("^[A-Za-z0-9.-]+$");
						} catch (IndexOutOfBoundsException e2) {
							StringUtils2.newBuilder("IndexOutOfBoundsException").append(e2.getMessage());
						} catch (Exception e3) {
							StringUtils2.newBuilder("Exception : ").append(e3.getMessage());
						}
					}
				}
			}
			if (chk) {
				hit = true;
				break;
			}
		}
		return hit;
	}


	/**
	 * Styles 0 to 3 map to full, long, medium and short patterns; for example (2, 3) yields "MMM
	 * d, yyyy h:mm a". Any other value throws IllegalArgumentException.
	 */
	public static SimpleDateFormat createDateFormat(int dateStyle, int timeStyle) {
		String timePart;
		StringBuilder sb = new StringBuilder();
		switch (dateStyle) {
		case 0:
			sb.append("EEEE, MMMM d, yyyy");
			break;
		case 1:
			sb.append("MMMM d, yyyy");
			break;
		case 2:
			sb.append("MMM d, yyyy");
			break;
		case 3:
			sb.append("M/d/yy");
			break;
		default:
			throw new IllegalArgumentException(MessageFormatter.concat("Unknown DateFormat style: ",
					dateStyle));
		}
		sb.append(" ");
		// Time styles 0 and 1 share the same pattern with a zone suffix.
		switch (timeStyle) {
		case 0:
		case 1:
			timePart = "h:mm:ss a z";
			break;
		case 2:
			timePart = "h:mm:ss a";
			break;
		case 3:
			timePart = "h:mm a";
			break;
		default:
			throw new IllegalArgumentException(MessageFormatter.concat("Unknown DateFormat style: ",
					timeStyle));
		}
		sb.append(timePart);
		String pattern = sb.toString();
		// Locale.US keeps month and day names and the AM/PM marker in English whatever the device
		// locale.
		return new SimpleDateFormat(pattern, Locale.US);
	}

	/**
	 * Returns the SHA-256 hex digest of the data, or "" when it is empty or hashing fails.
	 */
	/** The hex of the text's UTF-8 bytes; "" for null. */
	public static String toHexString(String text) {
		return text == null ? "" : AudioUtils.bytesToHex(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Returns "" for null or empty input and when the digest or the UTF-8 encoding is unavailable;
	 * otherwise the 32-byte digest is passed to AudioUtils.bytesToHex.
	 */
	public static String sha256Hex(String data) {
		boolean needsCompute = false;
		if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty("SHA-256")) {
			// "SHA-256" is the first entry of SHA_ALGORITHMS, so this lookup sets needsCompute
			// whenever data is non-empty.
			for (String algo : SHA_ALGORITHMS) {
				if (algo.equals("SHA-256")) {
					needsCompute = true;
					break;
				}
			}
			if (needsCompute) {
				try {
					MessageDigest md = MessageDigest.getInstance("SHA-256");
					md.update(data.getBytes("UTF-8"));
					return AudioUtils.bytesToHex(md.digest());
				} catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
					// fall through
				}
			}
		}
		return "";
	}

	public static final String[] SHA_ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512"};
	public static final HexChars INSTANCE = new HexChars();

	public static final char[] HEX_CHARS;

	/**
	 * Holds the same sixteen characters as HEX_CHARS, which the static block fills.
	 */
	public static final char[] HEX_DIGITS =
			{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	@Override
	public void accept(Object o) {}

	@Override
	public Object construct() {
		return new LinkedHashSet();
	}

	/**
	 * Thirteen digests; the loop in matchesHashedDomain runs over exactly 13 entries and relies on
	 * this length.
	 */
	public static final String[] KNOWN_HASHES = {
			"e2f856b9f9a4fd4cb2795aeaf83268e4bff189aaec05d691ffde76e075b82648",
			"173cf86fe9894a0f70dadd09d4fd88c380836099d4939f8c3754361bdc16a32b",
			"b368b110e3b565fe97c91f786e11bc48754cc8e4e6f21d8a94a68ac6ad67aaaf",
			"db48223fd9e143f7e133c57f5d08a4e38549ce3ebd921fe3b4003c26e5e35bed",
			"4bdecdf772491e35c4e8b48f88aee22bae1311984f2e1da4dfad0b78ee7f5163",
			"3081a0adab3018d57165e6dd24074bdbac640f6dbe21a9e24d3474a87ebf38b8",
			"db53fcdc9ab71e9bdd4eab257fe1aba7989ad2b24fbe3a85dfef72ea1dd6bae2",
			"d80f18e8081b624cc64985f87f70118f1702985d2e10dbc985ee7be334fd3c7d",
			"5fed96c85bd58c58aadbd465c172a4c9a794d8eb2f86cbc7bcee6caf4c7a2c5f",
			"07ff9b7aeeff969173c45b285fe0fecdbaae244576ff7a2796a36f1c0c11adb4",
			"92974c6802419e4d18b5ec536cbfa167b8e8eff09ec4c8510a5b95750b1e0c82",
			"403f14ad2f0e5eb3c4f3a0bcd5c1592cc4492662ad53191c92905255d4990656",
			"4230baa077b401374d0fc012375047e79ea0790d58d095ef18d97d95470c738d"
	};

	/**
	 * Parses the trimmed toString of obj, dropping everything from the last dot: "12.7" gives 12
	 * and "-3.9" gives -3. Null, non-numeric text, overflow or "1.2.3" (left as "1.2") give 0.
	 */
	public static int toInt(Object obj) {
		int n = 0;
		if (obj != null) {
			try {
				String s = obj.toString().trim();
				if (s.contains(".")) {
					s = s.substring(0, s.lastIndexOf("."));
				}
				n = Integer.parseInt(s);
			} catch (Exception ignored) {}
		}
		return n;
	}

	/**
	 * Same truncation as toInt, but parsed as a long, so values beyond the int range survive;
	 * failure gives 0.
	 */
	public static long toLong(Object obj) {
		long n = 0L;
		if (obj != null) {
			try {
				String s = obj.toString().trim();
				if (s.contains(".")) {
					s = s.substring(0, s.lastIndexOf("."));
				}
				n = Long.parseLong(s);
			} catch (Exception ignored) {}
		}
		return n;
	}

	/**
	 * Does nothing when no-seed reporting is disabled for the app context; otherwise the map is
	 * sent by a ReportTask on the helper's report executor, so this call does not wait for it.
	 */
	public static void reportAnalytics(HashMap map) {
		if (!HianalyticsHelper.getInstance().isEnableReportNoSeed(ContextHolder.getAppContext())) {
			return;
		}
		HianalyticsHelper.getInstance().getReportExecutor().execute(new ReportTask(map));
	}

	/**
	 * Compares input.a() with expectedType and throws on a mismatch, with both values in hex:
	 * expected 3 and got 1 gives "Expected chunk of type 0x3, read 0x1.".
	 */
	public static final void expectChunkType(com.ss.android.socialbase.appdownloader.f.b.e input, int expectedType)
			throws IOException {
		int actual = input.a();
		if (actual != expectedType) {
			throw new IOException("Expected chunk of type 0x"
					+ Integer.toHexString(expectedType)
					+ ", read 0x"
					+ Integer.toHexString(actual)
					+ ".");
		}
	}

	public static void formatSdkTag(String pkg, String action) {
		if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(action)) {
			String.format("sdk:%s.%s:", pkg, action);
		}
	}

	/**
	 * Returns the four corners as x,y pairs in order top-left, top-right, bottom-right,
	 * bottom-left.
	 */
	public static float[] rectToPoints(RectF r) {
		float[] res = new float[]{
				r.left, r.top,
				r.right, r.top,
				r.right, r.bottom,
				r.left, r.bottom
		};
		return res;
	}

	public static String getOutputPath(Intent intent) {
		Uri outputUri = (Uri) intent.getParcelableExtra("output");
		if (outputUri == null) {
			return "";
		}
		String uri = outputUri.toString();
		if (UriUtils.isContentUri(uri)) {
			return uri;
		}
		return outputUri.getPath();
	}

	public static void openAppSettings(AppCompatActivity activity, String pkg) {
		Uri parse = Uri.parse("package:" + pkg);
		// Request code 14 identifies this result when it returns to the activity's
		// onActivityResult.
		activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse), 14);
	}

	/**
	 * Null or unparsable text gives 0.0.
	 */
	public static double toDouble(String s) {
		double n = 0;
		if (s != null) {
			try {
				s = s.toString().trim();
				n = Double.parseDouble(s);
			} catch (Exception ignored) {}
		}
		return n;
	}

	/**
	 * A null number throws inside the try, so "" comes back.
	 */
	public static String numberToString(Number number) {
		String str = "";
		try {
			str = number.toString();
		} catch (Exception ignored) {}
		return str;
	}

	/**
	 * Computes the bounding box of x,y pairs; an unpaired trailing value is ignored.
	 */
	public static RectF pointsToRect(float[] pts) {
		RectF r = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
				Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		for (int i = 1; i < pts.length; i += 2) {
			// Coordinates are rounded to one decimal: 1.26 becomes round(12.6) = 13, then 1.3.
			float x = Math.round(pts[i - 1] * 10) / 10f;
			float y = Math.round(pts[i] * 10) / 10f;
			r.left = x < r.left ? x : r.left;
			r.top = y < r.top ? y : r.top;
			r.right = x > r.right ? x : r.right;
			r.bottom = y > r.bottom ? y : r.bottom;
		}
		// With no points the bounds stay infinite and left > right, so sort swaps them into left =
		// -infinity and right = +infinity.
		r.sort();
		return r;
	}

	static {
		char[] hex = new char[16];
		hex[0] = '0';
		hex[1] = '1';
		hex[2] = '2';
		hex[3] = '3';
		hex[4] = '4';
		hex[5] = '5';
		hex[6] = '6';
		hex[7] = '7';
		hex[8] = '8';
		hex[9] = '9';
		hex[10] = 'a';
		hex[11] = 'b';
		hex[12] = 'c';
		hex[13] = 'd';
		hex[14] = 'e';
		hex[15] = 'f';
		HEX_CHARS = hex;
	}
}
