/*
 * Builds, on first use, one process-wide table that maps integer filter ids to FilterDescriptor
 * objects, and answers lookups from it. Each entry fills a fresh FilterBuilder with an id, a
 * display name, an optional alternate name, an icon resource, a shader name, an optional border
 * asset, named asset paths and sometimes a FilterType, then wraps the builder in a
 * FilterDescriptor. getFilter is the only method that fills the table. The name, alternate-name
 * and default-filter getters all go through it, so any of them can trigger the one-time build.
 * getFilterIds returns a separate fixed list of twelve ids, all of which are keys the table
 * defines, while the table holds many more ids than that list.
 */
package com.dalnera.filterkit.impl;

import app.ui.FilterBuilder;
import app.ui.FilterDescriptor;
import app.ui.FilterFactory;
import app.ui.FilterType;

import android.util.SparseArray;

import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps its data in the static filters map rather than in instance fields, so every instance reads
 * and fills the same table.
 */
public final class FilterFactoryImpl extends FilterFactory {

  /**
   * Shared by all instances and used as the build flag: getFilter fills it only while size() is
   * zero. SparseArray keeps its keys sorted and finds them by binary search, so the order of the
   * put calls below does not matter. The field is public and mutable, so an entry put here by
   * other code before the first getFilter call would make the size check fail and skip the whole
   * built-in table.
   */
  public static final SparseArray<FilterDescriptor> filters = new SparseArray<FilterDescriptor>();

  /**
   * Returns the ids in the exact order written, starting with 0, the id getDefaultFilter also
   * uses. Arrays.asList builds a new fixed-size list on each call, so callers cannot add or remove
   * ids, and a set on one returned list does not reach the next call. Every id here must also have
   * a put in getFilter, or getFilterName on it would fail.
   */
  @Override
  public List<Integer> getFilterIds() {
    // Some ids that the table defines, such as 700, 701, 704, 708, 644 and the negative ones, are
    // absent here and are reachable only by asking for the id directly.
    return Arrays.<Integer>asList(
            0,
            643,
            114,
            640,
            706,
            703,
            705,
            707,
            709,
            710,
            702,
            642);
  }

  /**
   * Builds the whole table on the first call, whatever id is asked for, then answers every call
   * with a SparseArray lookup. For example, getFilter(114) builds the table if it is empty and
   * returns the Gingham descriptor, while getFilter(999) does the same build and then returns
   * null.
   */
  @Override
  public FilterDescriptor getFilter(int id) {
    // filter and builder are reused for every entry, and each block assigns a new FilterBuilder
    // first so that no field set for one filter, such as borderAsset, alternateName or type,
    // carries over into the next.
    FilterDescriptor filter;
    FilterBuilder builder;
    // This empty check is the only guard around construction. Once any entry exists the block
    // never runs again, so edits here take effect only in a fresh process.
    if (filters.size() == 0) {
      // NORMAL FILTER.
      builder = new FilterBuilder();
      // The default filter. Id 0 must stay registered because getDefaultFilter fetches it
      // directly. It has a shader name and icon but no assets.
      builder.id = 0;
      builder.name = "Normal";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Normal";
      filter = new FilterDescriptor(builder);
      // Each put key repeats builder.id, and the two must match: lookups use the key, while the
      // descriptor carries its own id. A repeated key would replace the earlier descriptor without
      // any error.
      filters.put(0, filter);

      // LARK FILTER.
      builder = new FilterBuilder();
      builder.id = 615;
      builder.name = "Lark";
      builder.iconRes = R.drawable.filter_lark;
      builder.shaderName = "Lark";
      // addAsset is chained and its result is passed straight to the FilterDescriptor constructor,
      // so all assets must be added before the descriptor is made. Nothing later in this method
      // touches the finished filter.
      filter = new FilterDescriptor(builder
          .addAsset("map", "lark/map.png"));
      filters.put(615, filter);

      // REYES FILTER.
      builder = new FilterBuilder();
      builder.id = 614;
      builder.name = "Reyes";
      builder.iconRes = R.drawable.filter_reyes;
      // "StandardColorMap" is the shader name for Reyes, Juno, Aden, Crema, BrightContrast and
      // Subtle. Each of these supplies only a "map" asset, so the asset path, not the shader name,
      // tells them apart.
      builder.shaderName = "StandardColorMap";
      filter = new FilterDescriptor(builder
          .addAsset("map", "reyes/map.png"));
      filters.put(614, filter);

      // JUNO FILTER.
      builder = new FilterBuilder();
      builder.id = 613;
      builder.name = "Juno";
      builder.iconRes = R.drawable.filter_juno;
      builder.shaderName = "StandardColorMap";
      filter = new FilterDescriptor(builder
          .addAsset("map", "juno/map.png"));
      filters.put(613, filter);

      // ADEN FILTER.
      builder = new FilterBuilder();
      builder.id = 612;
      builder.name = "Aden";
      builder.iconRes = R.drawable.filter_aden;
      builder.shaderName = "StandardColorMap";
      filter = new FilterDescriptor(builder
          .addAsset("map", "aden/map.png"));
      filters.put(612, filter);

      // PERPETUA FILTER.
      builder = new FilterBuilder();
      builder.id = 608;
      builder.name = "Perpetua";
      builder.iconRes = R.drawable.filter_perpetua;
      builder.shaderName = "Perpetua";
      filter = new FilterDescriptor(builder
          .addAsset("map", "perpetua/map.png")
          .addAsset("overlay_map", "perpetua/overlay_map.png"));
      filters.put(608, filter);

      // LUDWIG FILTER.
      builder = new FilterBuilder();
      builder.id = 603;
      builder.name = "Ludwig";
      builder.iconRes = R.drawable.filter_ludwig;
      builder.shaderName = "Ludwig";
      filter = new FilterDescriptor(builder
          .addAsset("map", "ludwig/map.png"));
      filters.put(603, filter);

      // SLUMBER FILTER.
      builder = new FilterBuilder();
      builder.id = 605;
      builder.name = "Slumber";
      builder.iconRes = R.drawable.filter_slumber;
      builder.shaderName = "Slumber";
      filter = new FilterDescriptor(builder
          .addAsset("map", "slumber/map.png"));
      filters.put(605, filter);

      // CREMA FILTER.
      builder = new FilterBuilder();
      builder.id = 616;
      builder.name = "Crema";
      builder.iconRes = R.drawable.filter_crema;
      builder.shaderName = "StandardColorMap";
      filter = new FilterDescriptor(builder
          .addAsset("map", "crema/map.png"));
      filters.put(616, filter);

      // AMARO FILTER.
      builder = new FilterBuilder();
      builder.id = 24;
      builder.name = "Amaro";
      builder.iconRes = R.drawable.filter_amaro;
      builder.shaderName = "Amaro";
      filter = new FilterDescriptor(builder
          .addAsset("map", "amaro/map.png")
          .addAsset("overlay_map", "amaro/overlay_map.png")
          .addAsset("blackboard", "shared/blackboard.png"));
      filters.put(24, filter);

      // MAYFAIR FILTER.
      builder = new FilterBuilder();
      builder.id = 17;
      builder.name = "Mayfair";
      builder.iconRes = R.drawable.filter_mayfair;
      builder.shaderName = "Mayfair";
      // borderAsset is set only on some filters. Those that skip it keep whatever value
      // FilterBuilder starts with.
      builder.borderAsset = "mayfair/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "mayfair/colorGradient.png")
          .addAsset("glowField", "mayfair/glowField.png")
          .addAsset("overlay", "mayfair/overlayMap100.png")
          .addAsset("colorOverlay", "mayfair/colorOverlay.png"));
      filters.put(17, filter);

      // RISE FILTER.
      builder = new FilterBuilder();
      builder.id = 23;
      builder.name = "Rise";
      builder.iconRes = R.drawable.filter_rise;
      builder.shaderName = "Rise";
      filter = new FilterDescriptor(builder
          .addAsset("map", "rise/map.png")
          .addAsset("overlay_map", "shared/overlay_map.png")
          .addAsset("blackboard", "shared/blackboard.png"));
      filters.put(23, filter);

      // HUDSON FILTER.
      builder = new FilterBuilder();
      builder.id = 26;
      builder.name = "Hudson";
      builder.iconRes = R.drawable.filter_hudson;
      builder.shaderName = "Hudson";
      builder.borderAsset = "hudson/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "hudson/map.png")
          .addAsset("blowout", "hudson/blowout.pkm")
          .addAsset("overlay_map", "shared/overlay_map.png"));
      filters.put(26, filter);

      // VALENCIA FILTER.
      builder = new FilterBuilder();
      builder.id = 25;
      builder.name = "Valencia";
      builder.iconRes = R.drawable.filter_valencia;
      builder.shaderName = "Valencia";
      filter = new FilterDescriptor(builder
          .addAsset("map", "valencia/map.png")
          .addAsset("gradient_map", "valencia/gradient_map.png"));
      filters.put(25, filter);

      // X-PRO II FILTER.
      builder = new FilterBuilder();
      builder.id = 1;
      builder.name = "X-Pro II";
      builder.iconRes = R.drawable.filter_xproii;
      // The display name "X-Pro II" and the shader name "XPro2" are separate fields, so one can
      // change without the other.
      builder.shaderName = "XPro2";
      builder.borderAsset = "x_pro2/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "x_pro2/map.png")
          .addAsset("vignette_map_plus_darker", "shared/vignette_map_plus_darker.png"));
      filters.put(1, filter);

      // SIERRA FILTER.
      builder = new FilterBuilder();
      builder.id = 27;
      builder.name = "Sierra";
      builder.iconRes = R.drawable.filter_sierra;
      builder.shaderName = "Sierra";
      builder.borderAsset = "sierra/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "sierra/map.png")
          .addAsset("smoke", "sierra/smoke.png")
          .addAsset("vignette", "sierra/vignette.png")
          .addAsset("overlay_map", "amaro/overlay_map.png")
          .addAsset("soft_light", "sierra/soft_light.png"));
      filters.put(27, filter);

      // WILLOW FILTER.
      builder = new FilterBuilder();
      builder.id = 28;
      builder.name = "Willow";
      builder.iconRes = R.drawable.filter_willow;
      builder.shaderName = "Willow";
      filter = new FilterDescriptor(builder
          .addAsset("glowMap", "willow/glowField.png")
          .addAsset("overlayMap", "willow/overlayMap81.png")
          .addAsset("borderTexture", "willow/borderTexture.png")
          .addAsset("vignette", "willow/willowVignette.png")
          .addAsset("softLightMap", "willow/willowSoftLight100.png")
          .addAsset("map", "willow/willowMap.png"));
      filters.put(28, filter);

      // LO-FI FILTER.
      builder = new FilterBuilder();
      builder.id = 2;
      builder.name = "Lo-Fi";
      builder.iconRes = R.drawable.filter_lofi;
      builder.shaderName = "LoFi";
      builder.borderAsset = "lo_fi/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "lo_fi/map.png")
          .addAsset("vignette_map", "lo_fi/vignette_map.png"));
      filters.put(2, filter);

      // EARLYBIRD FILTER.
      builder = new FilterBuilder();
      builder.id = 3;
      builder.name = "Earlybird";
      builder.iconRes = R.drawable.filter_earlybird;
      builder.shaderName = "Earlybird";
      builder.borderAsset = "earlybird/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "earlybird/earlybird_map.png")
          .addAsset("curves_map", "earlybird/curves_map.png")
          .addAsset("vignette_map_plus_darker", "shared/vignette_map_plus_darker.png")
          .addAsset("overlay_map", "earlybird/overlay_map.png")
          .addAsset("blowout_map", "earlybird/blowout_map.png"));
      filters.put(3, filter);

      // BRANNAN FILTER.
      builder = new FilterBuilder();
      builder.id = 22;
      builder.name = "Brannan";
      builder.iconRes = R.drawable.filter_brannan;
      builder.shaderName = "Brannan";
      builder.borderAsset = "brannan/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "brannan/map.png")
          .addAsset("luma_map", "brannan/luma_map.png")
          .addAsset("screen_map", "brannan/screen_map.png")
          .addAsset("blowout_map", "brannan/blowout_map.png")
          .addAsset("contrast_map", "brannan/contrast_map.png"));
      filters.put(22, filter);

      // INKWELL FILTER.
      builder = new FilterBuilder();
      builder.id = 10;
      builder.name = "Inkwell";
      builder.iconRes = R.drawable.filter_inkwell;
      builder.shaderName = "Inkwell";
      // "shared/border_white.png" is the border for Inkwell, Toaster and 1977, and
      // "shared/border_black.png" serves Hefe, Sutro and Walden. Replacing either file changes all
      // three filters that use it.
      builder.borderAsset = "shared/border_white.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "inkwell/map.png"));
      filters.put(10, filter);

      // HEFE FILTER.
      builder = new FilterBuilder();
      builder.id = 21;
      builder.name = "Hefe";
      builder.iconRes = R.drawable.filter_hefe;
      builder.shaderName = "Hefe";
      builder.borderAsset = "shared/border_black.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "hefe/map.png")
          .addAsset("metal", "hefe/metal.pkm")
          .addAsset("edge_burn", "shared/edge_burn.pkm")
          .addAsset("gradient_map", "hefe/gradient_map.png")
          .addAsset("soft_light_map", "hefe/soft_light_map.png"));
      filters.put(21, filter);

      // NASHVILLE FILTER.
      builder = new FilterBuilder();
      builder.id = 15;
      builder.name = "Nashville";
      builder.iconRes = R.drawable.filter_nashville;
      builder.shaderName = "Nashville";
      builder.borderAsset = "nashville/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "nashville/map.png"));
      filters.put(15, filter);

      // SUTRO FILTER.
      builder = new FilterBuilder();
      builder.id = 18;
      builder.name = "Sutro";
      builder.iconRes = R.drawable.filter_sutro;
      builder.shaderName = "Sutro";
      builder.borderAsset = "shared/border_black.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "sutro/map.png")
          .addAsset("metal", "sutro/metal.pkm")
          .addAsset("edge_burn", "sutro/edge_burn.pkm")
          .addAsset("black_overlay_map", "shared/black_overlay_map.png")
          .addAsset("soft_light_map", "shared/soft_light_map.png"));
      filters.put(18, filter);

      // TOASTER FILTER.
      builder = new FilterBuilder();
      builder.id = 19;
      builder.name = "Toaster";
      builder.iconRes = R.drawable.filter_toaster;
      builder.shaderName = "Toaster";
      builder.borderAsset = "shared/border_white.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "toaster/map.png")
          .addAsset("metal", "toaster/metal.pkm")
          .addAsset("color_shift_map", "toaster/color_shift_map.png")
          .addAsset("overlay_map", "toaster/overlay_map.png")
          .addAsset("soft_light_map", "toaster/soft_light_map.png"));
      filters.put(19, filter);

      // WALDEN FILTER.
      builder = new FilterBuilder();
      builder.id = 20;
      builder.name = "Walden";
      builder.iconRes = R.drawable.filter_walden;
      builder.shaderName = "Walden";
      builder.borderAsset = "shared/border_black.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "walden/map.png")
          .addAsset("vignette_map", "shared/vignette_map.png"));
      filters.put(20, filter);

      // 1977 FILTER.
      builder = new FilterBuilder();
      builder.id = 14;
      builder.name = "1977";
      builder.iconRes = R.drawable.filter_1977;
      // The display name "1977" and the shader name "Nineteen77" differ, so name lookups and
      // shader names cannot be derived from each other.
      builder.shaderName = "Nineteen77";
      builder.borderAsset = "shared/border_white.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "1977/map.png")
          .addAsset("screen_map", "1977/screen_map.png"));
      filters.put(14, filter);

      // LORD KELVIN FILTER.
      builder = new FilterBuilder();
      builder.id = 16;
      // The name is "Kelvin", not the block label or the shader name "LordKelvin", so
      // getFilterName(16) returns "Kelvin".
      builder.name = "Kelvin";
      builder.iconRes = R.drawable.filter_kelvin;
      builder.shaderName = "LordKelvin";
      builder.borderAsset = "lord_kelvin/border.png";
      filter = new FilterDescriptor(builder
          .addAsset("map", "lord_kelvin/map.png"));
      filters.put(16, filter);

      // OES FILTER.
      builder = new FilterBuilder();
      // Negative ids are valid SparseArray keys. OES and YUV set no icon and no assets, and
      // neither id appears in getFilterIds.
      builder.id = -2;
      builder.name = "OES";
      builder.shaderName = "OES";
      filter = new FilterDescriptor(builder);
      filters.put(-2, filter);

      // YUV FILTER.
      builder = new FilterBuilder();
      builder.id = -1;
      builder.name = "YUV";
      builder.shaderName = "YUV";
      filter = new FilterDescriptor(builder);
      filters.put(-1, filter);

      // STINSON FILTER.
      builder = new FilterBuilder();
      builder.id = 109;
      builder.name = "Stinson";
      builder.iconRes = R.drawable.filter_stinson;
      builder.shaderName = "Stinson";
      // From here on, the asset paths sit under a "video/" folder, with the filter name as a
      // subfolder.
      filter = new FilterDescriptor(builder
          .addAsset("map", "video/stinson/curves.png"));
      filters.put(109, filter);

      // VESPER FILTER.
      builder = new FilterBuilder();
      builder.id = 106;
      builder.name = "Vesper";
      builder.iconRes = R.drawable.filter_vesper;
      builder.shaderName = "Vesper";
      filter = new FilterDescriptor(builder
          .addAsset("map", "video/vesper/map.png"));
      filters.put(106, filter);

      // CLARENDON FILTER.
      builder = new FilterBuilder();
      builder.id = 112;
      builder.name = "Clarendon";
      builder.iconRes = R.drawable.filter_clarendon;
      builder.shaderName = "Clarendon";
      filter = new FilterDescriptor(builder
          .addAsset("map", "video/clarendon/Glacial1.png")
          .addAsset("map2", "video/clarendon/Glacial2.png"));
      filters.put(112, filter);

      // MAVEN FILTER.
      builder = new FilterBuilder();
      builder.id = 118;
      builder.name = "Maven";
      builder.iconRes = R.drawable.filter_maven;
      builder.shaderName = "Maven";
      filter = new FilterDescriptor(builder
          .addAsset("map1", "video/maven/Lansdowne1.png")
          .addAsset("map2", "video/maven/Lansdowne2.png"));
      filters.put(118, filter);

      // GINGHAM FILTER.
      builder = new FilterBuilder();
      builder.id = 114;
      builder.name = "Gingham";
      // alternateName is set only on some entries, so getAlternateName(114) returns "Lagos". Ids
      // that never set it return whatever FilterBuilder leaves there by default.
      builder.alternateName = "Lagos";
      builder.iconRes = R.drawable.filter_gingham;
      builder.shaderName = "Gingham";
      filter = new FilterDescriptor(builder
          .addAsset("map", "video/gingham/curves1.png")
          .addAsset("mapLgg", "video/gingham/curves_lgg.png"));
      filters.put(114, filter);

      // GINZA FILTER.
      builder = new FilterBuilder();
      builder.id = 107;
      builder.name = "Ginza";
      builder.iconRes = R.drawable.filter_ginza;
      builder.shaderName = "Ginza";
      filter = new FilterDescriptor(builder
          .addAsset("map1", "video/ginza/curves1.png")
          .addAsset("map2", "video/ginza/curves2.png"));
      filters.put(107, filter);

      // SKYLINE FILTER.
      builder = new FilterBuilder();
      builder.id = 113;
      builder.name = "Skyline";
      builder.iconRes = R.drawable.filter_skyline;
      builder.shaderName = "Skyline";
      filter = new FilterDescriptor(builder
          .addAsset("map", "video/skyline/curves.png"));
      filters.put(113, filter);

      // DOGPATCH FILTER.
      builder = new FilterBuilder();
      builder.id = 105;
      builder.name = "Dogpatch";
      builder.iconRes = R.drawable.filter_dogpatch;
      builder.shaderName = "Dogpatch";
      filter = new FilterDescriptor(builder
          .addAsset("map1", "video/dogpatch/curves1.png")
          .addAsset("mapLgg", "video/dogpatch/curves_lgg.png"));
      filters.put(105, filter);

      // BROOKLYN FILTER.
      builder = new FilterBuilder();
      builder.id = 115;
      builder.name = "Brooklyn";
      builder.iconRes = R.drawable.filter_brooklyn;
      builder.shaderName = "Brooklyn";
      filter = new FilterDescriptor(builder
          .addAsset("map", "video/brooklyn/curves.png"));
      filters.put(115, filter);

      // MOON FILTER.
      builder = new FilterBuilder();
      builder.id = 111;
      builder.name = "Moon";
      builder.iconRes = R.drawable.filter_moon;
      builder.shaderName = "Moon";
      filter = new FilterDescriptor(builder
          .addAsset("map1", "video/moon/curves1.png")
          .addAsset("map2", "video/moon/curves2.png"));
      filters.put(111, filter);

      // HELENA FILTER.
      builder = new FilterBuilder();
      builder.id = 117;
      builder.name = "Helena";
      builder.iconRes = R.drawable.filter_helena;
      builder.shaderName = "Helena";
      filter = new FilterDescriptor(builder
          .addAsset("map1", "video/helena/epic_1.png")
          .addAsset("map2", "video/helena/epic_2.png"));
      filters.put(117, filter);

      // ASHBY FILTER.
      builder = new FilterBuilder();
      builder.id = 116;
      builder.name = "Ashby";
      builder.iconRes = R.drawable.filter_ashby;
      builder.shaderName = "Ashby";
      filter = new FilterDescriptor(builder
          .addAsset("tonemap", "video/ashby/tonemap.png")
          .addAsset("levels", "video/ashby/levels.png"));
      filters.put(116, filter);

      // CHARMES FILTER.
      builder = new FilterBuilder();
      builder.id = 108;
      builder.name = "Charmes";
      builder.iconRes = R.drawable.filter_charmes;
      builder.shaderName = "Charmes";
      filter = new FilterDescriptor(builder
          .addAsset("map", "video/charmes/map.png"));
      filters.put(108, filter);

      // BRIGHTCONTRAST FILTER.
      builder = new FilterBuilder();
      builder.id = 640;
      builder.name = "BrightContrast";
      builder.alternateName = "Melbourne";
      // Every entry from here to the end that sets an icon reuses filter_normal, so the icon alone
      // cannot tell these filters apart.
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "StandardColorMap";
      filter = new FilterDescriptor(builder
          .addAsset("map", "brightcontrast/map.png"));
      filters.put(640, filter);

      // CRAZYCOLOR FILTER.
      builder = new FilterBuilder();
      builder.id = 642;
      builder.name = "Crazy";
      builder.alternateName = "Rio de Janeiro";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "CrazyColor";
      filter = new FilterDescriptor(builder
          .addAsset("map", "crazycolor/map.png")
          .addAsset("overlay_map", "crazycolor/overlay_map.png"));
      filters.put(642, filter);

      // SUBTLE FILTER.
      builder = new FilterBuilder();
      builder.id = 643;
      builder.name = "Subtle";
      builder.alternateName = "Oslo";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "StandardColorMap";
      filter = new FilterDescriptor(builder
          .addAsset("map", "subtlecolor/map.png"));
      filters.put(643, filter);

      // PIXELATED FILTER.
      builder = new FilterBuilder();
      builder.id = 644;
      builder.name = "Pixelated";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Pixelated";
      // Pixelated has no assets and no type, and its id 644 is not in getFilterIds.
      filter = new FilterDescriptor(builder);
      filters.put(644, filter);

      // TINTYELLOW FILTER.
      builder = new FilterBuilder();
      builder.id = 700;
      builder.name = "TintYellow";
      builder.alternateName = "Lisbon";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      // The result of addAsset is assigned back to builder. This makes the type set on the next
      // line land on the same object that is then passed to the FilterDescriptor constructor.
      // Entries above instead chain addAsset inside the constructor call.
      builder = builder.addAsset("uColorLut", "tint/clut_yellow.png");
      // All the Tint entries, 700 through 710, share shaderName "Tint" and type COLOR_FILTER. They
      // differ only in id, names and the "uColorLut" path.
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(700, filter);

      // TINTBLUE FILTER.
      builder = new FilterBuilder();
      builder.id = 701;
      // Here alternateName is written before name. The order does not matter, because these are
      // plain field writes finished before the descriptor is built.
      builder.alternateName = "Seoul";
      builder.name = "TintBlue";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_blue.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(701, filter);

      // DRAMATICBLACKWHITE FILTER.
      builder = new FilterBuilder();
      builder.id = 702;
      builder.name = "DramaticBlackWhite";
      builder.alternateName = "Tokyo";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_bw.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(702, filter);

      // CINEMARED FILTER.
      builder = new FilterBuilder();
      builder.id = 703;
      builder.name = "CinemaRed";
      builder.alternateName = "Abu Dhabi";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_cinema_red.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(703, filter);

      // CINEMAGREEN FILTER.
      builder = new FilterBuilder();
      builder.id = 704;
      builder.name = "CinemaGreen";
      builder.alternateName = "Mexico City";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_cinema_green.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(704, filter);

      // CINEMABLUE FILTER.
      builder = new FilterBuilder();
      builder.id = 705;
      builder.name = "CinemaBlue";
      builder.alternateName = "Buenos Aires";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_cinema_blue.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(705, filter);

      // CRYSTALCLEAR FILTER.
      builder = new FilterBuilder();
      builder.id = 706;
      builder.name = "CrystalClear";
      builder.alternateName = "Jakarta";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_clear.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(706, filter);

      // VINTAGE FILTER.
      builder = new FilterBuilder();
      builder.id = 707;
      builder.name = "Vintage";
      builder.alternateName = "New York";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_vintage.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(707, filter);

      // INSTANT FILTER.
      builder = new FilterBuilder();
      builder.id = 708;
      builder.name = "Instant";
      builder.alternateName = "Paris";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_instant.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(708, filter);

      // PASTELPINK FILTER.
      builder = new FilterBuilder();
      builder.id = 709;
      builder.name = "PastelPink";
      builder.alternateName = "Jaipur";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_pastel_pink.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(709, filter);

      // PASTELSKY FILTER.
      builder = new FilterBuilder();
      builder.id = 710;
      builder.name = "PastelSky";
      builder.alternateName = "Cairo";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Tint";
      builder = builder.addAsset("uColorLut", "tint/clut_pastel_sky.png");
      builder.type = FilterType.COLOR_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(710, filter);

      // ENHANCE SOFT
      builder = new FilterBuilder();
      builder.id = 750;
      builder.name = "EnhanceSoft";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Enhance";
      // The three Enhance entries share shader "Enhance" and type ENHANCE_FILTER and carry no
      // assets. Only their id and name distinguish them.
      builder.type = FilterType.ENHANCE_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(750, filter);

      // ENHANCE SHARP
      builder = new FilterBuilder();
      builder.id = 751;
      builder.name = "EnhanceSharp";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Enhance";
      builder.type = FilterType.ENHANCE_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(751, filter);

      // ENHANCE FILTER
      builder = new FilterBuilder();
      builder.id = 752;
      builder.name = "Enhance";
      builder.iconRes = R.drawable.filter_normal;
      builder.shaderName = "Enhance";
      builder.type = FilterType.ENHANCE_FILTER;
      filter = new FilterDescriptor(builder);
      filters.put(752, filter);

      // IMAGE MASK FILTERS

      // CIRCLE
      builder = new FilterBuilder();
      builder.id = 800;
      builder.name = "CircleFrame";
      // The mask entries set no icon. The two "ImageMaskWithOverlay" entries supply both
      // "image_mask" and "image_overlay", while the "ImageMask" entry below supplies only
      // "image_mask".
      builder.shaderName = "ImageMaskWithOverlay";
      filter = new FilterDescriptor(builder
          .addAsset("image_mask", "image_mask/circle_mask.png")
          .addAsset("image_overlay", "image_overlay/circle_overlay.png"));
      filters.put(800, filter);

      // FADE
      builder = new FilterBuilder();
      builder.id = 801;
      builder.name = "FadeFrame";
      builder.shaderName = "ImageMask";
      filter = new FilterDescriptor(builder
          .addAsset("image_mask", "image_mask/fade_mask.png"));
      filters.put(801, filter);

      // SQUARE
      builder = new FilterBuilder();
      builder.id = 802;
      builder.name = "SquareFrame";
      builder.shaderName = "ImageMaskWithOverlay";
      filter = new FilterDescriptor(builder
          .addAsset("image_mask", "image_mask/square_mask.png")
          .addAsset("image_overlay", "image_overlay/square_overlay.png"));
      filters.put(802, filter);
    }

    // SparseArray.get returns null for a missing key, so any caller passing an id outside the
    // table must handle a null result.
    return filters.get(id);
  }

  /**
   * Looks up the descriptor and reads its name. An id with no entry makes getFilter return null,
   * and this call then throws NullPointerException. For example, getFilterName(16) builds the
   * table if needed and yields "Kelvin".
   */
  @Override
  public String getFilterName(int id) {
    return getFilter(id).name;
  }

  /**
   * Follows the same lookup path as getFilterName, so the same rule on unknown ids holds.
   * getAlternateName(640) returns "Melbourne".
   */
  @Override
  public String getAlternateName(int id) {
    return getFilter(id).alternateName;
  }

  /**
   * Returns the descriptor for id 0, named "Normal", building the whole table first if no earlier
   * call has done so.
   */
  @Override
  public FilterDescriptor getDefaultFilter() {
    return getFilter(0);
  }
}
