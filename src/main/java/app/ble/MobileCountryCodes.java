/*
 * Looks up a country or region name from an integer code in a static HashMap that is built on
 * first use. getCountryName calls initCountries, which fills the map once under the class lock,
 * and then reads it. Codes missing from the table give null, and several codes share one name, so
 * the map cannot be reversed to a single code per name.
 */
package app.ble;

import java.util.HashMap;

/**
 * Declared abstract, so it can't be instantiated directly; every member is static.
 */
public abstract class MobileCountryCodes {
    /**
     * Null until the first lookup, then built once in initCountries; no code here replaces or
     * clears it afterwards.
     */
    private static HashMap countryByMcc;

    /**
     * Each call goes through initCountries first, so the first caller pays for building the whole
     * table. Example: 234 and 235 both give "United Kingdom", and a code with no entry, such as
     * 999, gives null.
     */
    public static String getCountryName(Integer code) {
        initCountries();
        // HashMap compares keys with equals, so an Integer argument matches the autoboxed int
        // keys; the cast holds because every value put into the map is a String.
        return (String)countryByMcc.get(code);
    }

    private static void initCountries() {
        // The class lock makes the null check and the fill one step, so two first callers can't
        // both build the map, and neither can read it while it is half filled.
        synchronized (MobileCountryCodes.class) {
            // Only the first call fills the map; later calls see it non-null and return at once.
            if (countryByMcc == null) {
                (countryByMcc = new HashMap()).put(412, "Afghanistan");
                countryByMcc.put(276, "Albania");
                countryByMcc.put(603, "Algeria");
                // Territories carry their parent country in parentheses inside the stored string,
                // so callers get "American Samoa (US)" and not just the bare name.
                countryByMcc.put(544, "American Samoa (US)");
                countryByMcc.put(213, "Andorra");
                countryByMcc.put(631, "Angola");
                countryByMcc.put(365, "Anguilla");
                countryByMcc.put(344, "Antigua and Barbuda");
                countryByMcc.put(722, "Argentine Republic");
                countryByMcc.put(283, "Armenia");
                countryByMcc.put(363, "Aruba (Netherlands)");
                countryByMcc.put(505, "Australia");
                countryByMcc.put(232, "Austria");
                countryByMcc.put(400, "Azerbaijani Republic");
                countryByMcc.put(364, "Bahamas");
                countryByMcc.put(426, "Bahrain");
                countryByMcc.put(470, "Bangladesh");
                countryByMcc.put(342, "Barbados");
                countryByMcc.put(257, "Belarus");
                countryByMcc.put(206, "Belgium");
                countryByMcc.put(702, "Belize");
                countryByMcc.put(616, "Benin");
                countryByMcc.put(350, "Bermuda (UK)");
                countryByMcc.put(402, "Bhutan");
                countryByMcc.put(736, "Bolivia");
                countryByMcc.put(218, "Bosnia and Herzegovina");
                countryByMcc.put(652, "Botswana");
                countryByMcc.put(724, "Brazil");
                countryByMcc.put(348, "British Virgin Islands (UK)");
                countryByMcc.put(528, "Brunei Darussalam");
                countryByMcc.put(284, "Bulgaria");
                countryByMcc.put(613, "Burkina Faso");
                countryByMcc.put(642, "Burundi");
                countryByMcc.put(456, "Cambodia");
                countryByMcc.put(624, "Cameroon");
                countryByMcc.put(302, "Canada");
                countryByMcc.put(625, "Cape Verde");
                countryByMcc.put(346, "Cayman Islands (UK)");
                countryByMcc.put(623, "Central African Republic");
                countryByMcc.put(622, "Chad");
                countryByMcc.put(730, "Chile");
                countryByMcc.put(460, "China");
                countryByMcc.put(732, "Colombia");
                countryByMcc.put(654, "Comoros");
                countryByMcc.put(548, "Cook Islands (NZ)");
                countryByMcc.put(712, "Costa Rica");
                // Names with non-ASCII letters, such as the ô here, display correctly only if the
                // source file is compiled with its own encoding; otherwise the stored string is
                // garbled.
                countryByMcc.put(612, "Côte d'Ivoire");
                countryByMcc.put(219, "Croatia");
                countryByMcc.put(368, "Cuba");
                // Another non-ASCII name, with the same dependence on the source encoding.
                countryByMcc.put(362, "Curaçao (Netherlands)");
                countryByMcc.put(280, "Cyprus");
                countryByMcc.put(230, "Czech Republic");
                countryByMcc.put(630, "Democratic Republic of the Congo");
                countryByMcc.put(238, "Denmark");
                countryByMcc.put(638, "Djibouti");
                countryByMcc.put(366, "Dominica");
                countryByMcc.put(370, "Dominican Republic");
                countryByMcc.put(514, "East Timor");
                countryByMcc.put(740, "Ecuador");
                countryByMcc.put(602, "Egypt");
                countryByMcc.put(706, "El Salvador");
                countryByMcc.put(627, "Equatorial Guinea");
                countryByMcc.put(657, "Eritrea");
                countryByMcc.put(248, "Estonia");
                countryByMcc.put(636, "Ethiopia");
                countryByMcc.put(288, "Faroe Islands (Denmark)");
                countryByMcc.put(550, "Federated States of Micronesia");
                countryByMcc.put(542, "Fiji");
                countryByMcc.put(244, "Finland");
                countryByMcc.put(208, "France");
                countryByMcc.put(547, "French Polynesia (France)");
                countryByMcc.put(628, "Gabonese Republic");
                countryByMcc.put(607, "Gambia");
                countryByMcc.put(282, "Georgia");
                countryByMcc.put(262, "Germany");
                countryByMcc.put(620, "Ghana");
                countryByMcc.put(266, "Gibraltar (UK)");
                countryByMcc.put(202, "Greece");
                countryByMcc.put(290, "Greenland (Denmark)");
                countryByMcc.put(352, "Grenada");
                countryByMcc.put(340, "Guadeloupe (France)");
                countryByMcc.put(704, "Guatemala");
                countryByMcc.put(611, "Guinea");
                countryByMcc.put(632, "Guinea-Bissau");
                countryByMcc.put(738, "Guyana");
                countryByMcc.put(372, "Haiti");
                countryByMcc.put(708, "Honduras");
                // The parenthesised parent is part of the value here too, as it is for the other
                // territories.
                countryByMcc.put(454, "Hong Kong (PRC)");
                countryByMcc.put(216, "Hungary");
                countryByMcc.put(274, "Iceland");
                // India has two codes, 405 and 404, and both return the identical string.
                countryByMcc.put(405, "India");
                countryByMcc.put(404, "India");
                countryByMcc.put(510, "Indonesia");
                countryByMcc.put(432, "Iran");
                countryByMcc.put(418, "Iraq");
                countryByMcc.put(272, "Ireland");
                countryByMcc.put(425, "Israel");
                countryByMcc.put(222, "Italy");
                countryByMcc.put(338, "Jamaica");
                countryByMcc.put(440, "Japan");
                countryByMcc.put(416, "Jordan");
                countryByMcc.put(401, "Kazakhstan");
                countryByMcc.put(639, "Kenya");
                countryByMcc.put(545, "Kiribati");
                // The name contains a comma ("Korea, North"), which matters to any caller that
                // splits or sorts names on commas.
                countryByMcc.put(467, "Korea, North");
                countryByMcc.put(450, "Korea, South");
                countryByMcc.put(419, "Kuwait");
                countryByMcc.put(437, "Kyrgyz Republic");
                countryByMcc.put(457, "Laos");
                countryByMcc.put(247, "Latvia");
                countryByMcc.put(415, "Lebanon");
                countryByMcc.put(651, "Lesotho");
                countryByMcc.put(618, "Liberia");
                countryByMcc.put(606, "Libya");
                countryByMcc.put(295, "Liechtenstein");
                countryByMcc.put(246, "Lithuania");
                countryByMcc.put(270, "Luxembourg");
                // Parenthesised qualifier is part of the stored name, as with Hong Kong above.
                countryByMcc.put(455, "Macau (PRC)");
                countryByMcc.put(646, "Madagascar");
                countryByMcc.put(650, "Malawi");
                countryByMcc.put(502, "Malaysia");
                countryByMcc.put(472, "Maldives");
                countryByMcc.put(610, "Mali");
                countryByMcc.put(278, "Malta");
                countryByMcc.put(551, "Marshall Islands");
                countryByMcc.put(609, "Mauritania");
                countryByMcc.put(617, "Mauritius");
                countryByMcc.put(334, "Mexico");
                countryByMcc.put(259, "Moldova");
                countryByMcc.put(212, "Monaco");
                countryByMcc.put(428, "Mongolia");
                countryByMcc.put(297, "Montenegro (Republic of)");
                countryByMcc.put(354, "Montserrat (UK)");
                countryByMcc.put(604, "Morocco");
                countryByMcc.put(643, "Mozambique");
                countryByMcc.put(414, "Myanmar");
                countryByMcc.put(649, "Namibia");
                countryByMcc.put(536, "Nauru");
                countryByMcc.put(429, "Nepal");
                countryByMcc.put(204, "Netherlands");
                countryByMcc.put(546, "New Caledonia (France)");
                countryByMcc.put(530, "New Zealand");
                countryByMcc.put(710, "Nicaragua");
                countryByMcc.put(614, "Niger");
                countryByMcc.put(621, "Nigeria");
                countryByMcc.put(555, "Niue");
                countryByMcc.put(242, "Norway");
                countryByMcc.put(422, "Oman");
                countryByMcc.put(410, "Pakistan");
                countryByMcc.put(552, "Palau");
                countryByMcc.put(714, "Panama");
                countryByMcc.put(537, "Papua New Guinea");
                countryByMcc.put(744, "Paraguay");
                // Stored with an accented ú, so a caller comparing against "Peru" without the
                // accent will not match.
                countryByMcc.put(716, "Perú");
                countryByMcc.put(515, "Philippines");
                countryByMcc.put(260, "Poland");
                countryByMcc.put(268, "Portugal");
                countryByMcc.put(330, "Puerto Rico (US)");
                countryByMcc.put(427, "Qatar");
                countryByMcc.put(294, "Republic of Macedonia");
                countryByMcc.put(629, "Republic of the Congo");
                // Accented name; depends on the source encoding like the other non-ASCII entries.
                countryByMcc.put(647, "Réunion (France)");
                countryByMcc.put(226, "Romania");
                countryByMcc.put(250, "Russian Federation");
                countryByMcc.put(635, "Rwandese Republic");
                countryByMcc.put(356, "Saint Kitts and Nevis");
                countryByMcc.put(358, "Saint Lucia");
                countryByMcc.put(308, "Saint Pierre and Miquelon (France)");
                countryByMcc.put(360, "Saint Vincent and the Grenadines");
                countryByMcc.put(549, "Samoa");
                countryByMcc.put(292, "San Marino");
                // Several accented letters in one name; garbled if the source encoding is read
                // wrongly.
                countryByMcc.put(626, "São Tomé and Príncipe");
                // This value names satellite networks, not a country, so a caller that shows the
                // result as a country shows "Satellite Networks".
                countryByMcc.put(901, "Satellite Networks");
                countryByMcc.put(420, "Saudi Arabia");
                countryByMcc.put(608, "Senegal");
                countryByMcc.put(220, "Serbia (Republic of)");
                countryByMcc.put(633, "Seychelles");
                countryByMcc.put(619, "Sierra Leone");
                countryByMcc.put(525, "Singapore");
                countryByMcc.put(231, "Slovakia");
                countryByMcc.put(293, "Slovenia");
                countryByMcc.put(540, "Solomon Islands");
                countryByMcc.put(637, "Somalia");
                countryByMcc.put(655, "South Africa");
                countryByMcc.put(214, "Spain");
                countryByMcc.put(413, "Sri Lanka");
                countryByMcc.put(634, "Sudan");
                countryByMcc.put(746, "Suriname");
                countryByMcc.put(653, "Swaziland");
                countryByMcc.put(240, "Sweden");
                countryByMcc.put(228, "Switzerland");
                countryByMcc.put(417, "Syria");
                countryByMcc.put(466, "Taiwan");
                countryByMcc.put(436, "Tajikistan");
                countryByMcc.put(640, "Tanzania");
                countryByMcc.put(520, "Thailand");
                countryByMcc.put(615, "Togolese Republic");
                countryByMcc.put(539, "Tonga");
                countryByMcc.put(374, "Trinidad and Tobago");
                countryByMcc.put(605, "Tunisia");
                countryByMcc.put(286, "Turkey");
                countryByMcc.put(438, "Turkmenistan");
                countryByMcc.put(376, "Turks and Caicos Islands (UK)");
                countryByMcc.put(641, "Uganda");
                countryByMcc.put(255, "Ukraine");
                countryByMcc.put(424, "United Arab Emirates");
                // The United Kingdom has two codes, 235 and 234, both with the same name.
                countryByMcc.put(235, "United Kingdom");
                countryByMcc.put(234, "United Kingdom");
                // Integer.valueOf boxes exactly as the automatic boxing of the other keys does, so
                // these entries behave like the rest; 313, 310, 316 and 311 all return "United
                // States of America".
                countryByMcc.put(Integer.valueOf(313), "United States of America");
                countryByMcc.put(Integer.valueOf(310), "United States of America");
                countryByMcc.put(Integer.valueOf(316), "United States of America");
                countryByMcc.put(Integer.valueOf(311), "United States of America");
                countryByMcc.put(748, "Uruguay");
                countryByMcc.put(434, "Uzbekistan");
                countryByMcc.put(541, "Vanuatu");
                countryByMcc.put(734, "Venezuela");
                countryByMcc.put(452, "Viet Nam");
                countryByMcc.put(421, "Yemen");
                countryByMcc.put(645, "Zambia");
                // Last entry; any code not listed above makes getCountryName return null, so
                // callers must handle a missing name.
                countryByMcc.put(648, "Zimbabwe");
            }
        }
    }
}
