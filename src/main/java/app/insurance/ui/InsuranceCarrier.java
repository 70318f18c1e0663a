/*
 * Maps a free-text payer name to a carrier that carries a color resource and an icon resource.
 * fromName lowercases the name and returns the first carrier whose keyword appears anywhere in it;
 * null or unmatched names give GENERIC.
 */
package app.insurance.ui;

import com.velroza.R;

import java.util.Locale;

public enum InsuranceCarrier {

  AETNA(R.color.insurance_aetna, R.drawable.ic_insurance_aetna_light),
  ANTHEM(R.color.insurance_anthem, R.drawable.ic_insurance_anthem_light),
  CIGNA(R.color.insurance_cigna, R.drawable.ic_insurance_cigna_light),
  HUMANA(R.color.insurance_humana, R.drawable.ic_insurance_humana_light),
  UNITED(R.color.insurance_united, R.drawable.ic_insurance_united_light),
  KAISER(R.color.insurance_kaiser, R.drawable.ic_insurance_kaiser_light),
  MEDICAID(R.color.insurance_medicaid, R.drawable.ic_insurance_medicare_light),
  MEDICARE(R.color.insurance_medicare, R.drawable.ic_insurance_medicare_light),
  DENVER_HEALTH(R.color.insurance_denver_health, R.drawable.ic_insurance_denverhealth_light),
  ELEVATE(R.color.insurance_elevate, R.drawable.ic_insurance_elevate_light),
  BRIGHT(R.color.insurance_bright, R.drawable.ic_insurance_bright_light),
  GENERIC(R.color.insurance_generic, R.drawable.app_logo);

  /**
   * Resource ids given per constant at declaration.
   */
  public int colorRes;
  public int iconRes;

  InsuranceCarrier(int colorRes, int iconRes) {
    this.colorRes = colorRes;
    this.iconRes = iconRes;
  }

  /**
   * Keywords are tested in a fixed order, so a name containing two keywords gets the earlier one.
   * For example, "anthem medicare advantage" gives ANTHEM, not MEDICARE, and "united medicaid"
   * gives UNITED. An empty string matches nothing and gives GENERIC.
   */
  public static InsuranceCarrier fromName(String payer) {
    if (payer == null) {
      return GENERIC;
    }

    // Lowercased without the device's locale, so "KAISER" matches "kaiser" under a Turkish one too.
    String p = payer.toLowerCase(Locale.ROOT);

    if (p.contains("united")) {
      return UNITED;
    }
    if (p.contains("aetna")) {
      return AETNA;
    }
    if (p.contains("cigna")) {
      return CIGNA;
    }
    // Names containing "blue cross" also map to ANTHEM.
    if (p.contains("anthem") || p.contains("blue cross")) {
      return ANTHEM;
    }
    if (p.contains("humana")) {
      return HUMANA;
    }
    if (p.contains("kaiser")) {
      return KAISER;
    }
    if (p.contains("medicare")) {
      return MEDICARE;
    }
    if (p.contains("medicaid")) {
      return MEDICAID;
    }
    if (p.contains("denver health")) {
      return DENVER_HEALTH;
    }
    if (p.contains("elevate")) {
      return ELEVATE;
    }
    // Matches any name containing "bright" as a substring.
    if (p.contains("bright")) {
      return BRIGHT;
    }

    return GENERIC;
  }
}
