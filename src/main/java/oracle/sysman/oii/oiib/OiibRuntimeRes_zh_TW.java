/*
 * Supplies zh_TW-locale message text as a ListResourceBundle, keyed by the S_ identifiers in the
 * static contents table. ResourceBundle.getBundle finds the class by adding the _zh_TW suffix to
 * the base name in this package. It creates the class through the public no-argument constructor
 * and then reads the table through getContents. Callers fetch messages with getString or
 * getObject. Many values carry %s, %d or %% tokens, so the caller must pass arguments in the order
 * the tokens appear. The class keeps no state beyond the shared static table.
 */
package oracle.sysman.oii.oiib;

import java.util.ListResourceBundle;

/**
 * The class must stay public, and its name must stay the base bundle name plus the _zh_TW suffix,
 * or getBundle never reaches this table for that locale. A key missing here is looked up along the
 * standard parent-bundle chain. If no bundle in that chain has it, the lookup throws
 * MissingResourceException.
 */
public class OiibRuntimeRes_zh_TW extends ListResourceBundle
{

    /**
     * getBundle creates the bundle by reflection, so this constructor must stay public and take no
     * arguments. It needs no body, because all data sits in the static contents table and
     * ListResourceBundle builds its lookup map from getContents, not here.
     */
    public OiibRuntimeRes_zh_TW()
    {
    }

    /**
     * ListResourceBundle calls this when the bundle first needs its lookup map, not on every
     * getString call, and turns the rows into key-to-value entries. Each row must be a two-element
     * array holding a String key and a non-null value. A null key or a null value makes that load
     * throw NullPointerException.
     */
    protected Object[][] getContents()
    {
        // Returns the shared static array itself on every call, so every instance of this bundle
        // reads the same rows. Nothing here copies or checks them.
        return contents;
    }

    /**
     * Each row maps one key to one value, with the key first. The format tokens fix the order of
     * the arguments: S_ERRINVPATH takes three %s strings, and S_ERBOOTSTRAP takes a %s then a %d.
     * S_FAIL_CHECKING_FOR_SWAP takes %d then %s, so passing 512 and "1024" through String.format
     * fills the two MB figures in that order. Swapping those two arguments throws, because %d
     * rejects a String. In S_ERGTRGVL the source text \\ is a single backslash between its two %s
     * values. %% becomes one percent sign only after printf-style formatting; printed raw, it
     * shows two.
     */
    static final Object contents[][] = {
        {
            "S_OUI", "Oracle Universal Installer"
        }, {
            "S_EROPRGKY", "\u7121\u6CD5\u958B\u555F\u767B\u9304\u6A5F\u78BC %s\n"
        }, {
            "S_ERGTRGVL", "\u7121\u6CD5\u53D6\u5F97\u767B\u9304\u503C %s\\%s\n"
        }, {
            "S_ERR_REG_ACCESS", "\u5B58\u53D6\u7CFB\u7D71\u767B\u9304\u6642\u767C\u751F\u932F\u8AA4. \u60A8\u53EF\u80FD\u6C92\u6709\u4FEE\u6539\u767B\u9304\u7684\u6B0A\u9650. \u7121\u6CD5\u7E7C\u7E8C\u5B89\u88DD."
        }, {
            "S_ERPERROT", "\n\u4F7F\u7528\u8005\u662F\u5177\u7CFB\u7D71\u7BA1\u7406\u8005\u6B0A\u9650\u7684\u4F7F\u7528\u8005. \u4F7F\u7528\u8005\u662F\u5177\u7CFB\u7D71\u7BA1\u7406\u8005\u6B0A\u9650\u7684\u4F7F\u7528\u8005\u6642, Oracle Universal Installer \u7121\u6CD5\u7E7C\u7E8C\u5B89\u88DD.\n"
        }, {
            "S_ERPERDSP", "\n\u672A\u8A2D\u5B9A DISPLAY. \u8ACB\u5148\u8A2D\u5B9A DISPLAY, \u7136\u5F8C\u518D\u8A66\u4E00\u6B21.\n"
        }, {
            "S_ERPERDSP_1", "\u6839\u64DA Unix Shell \u7684\u4E0D\u540C, \u60A8\u53EF\u4EE5\u4F7F\u7528\u4E0B\u5217\u5176\u4E2D\u4E00\u500B\u547D\u4EE4\u4F5C\u70BA\u8A2D\u5B9A DISPLAY \u74B0\u5883\u8B8A\u6578\u7684\u7BC4\u4F8B:\n"
        }, {
            "S_ERPERDSP_2", "- \u5982\u679C\u662F csh:  \t\t\t%% setenv DISPLAY 192.168.1.128:0.0\n"
        }, {
            "S_ERPERDSP_3", "- \u5982\u679C\u662F sh, ksh \u548C bash: \t$ DISPLAY=192.168.1.128:0.0; export DISPLAY\n"
        }, {
            "S_ERPERDSP_4", "\u8ACB\u4F7F\u7528\u4E0B\u5217\u547D\u4EE4\u4F86\u67E5\u770B\u76EE\u524D\u6240\u4F7F\u7528\u7684 shell:\n"
        }, {
            "S_ERPERDSP_5", "\techo $SHELL\n"
        }, {
            "S_ERPERDSP_6", "\u8ACB\u4F7F\u7528\u4E0B\u5217\u547D\u4EE4\u4F86\u6AA2\u8996\u76EE\u524D\u7684 DISPLAY \u74B0\u5883\u8B8A\u6578\u8A2D\u5B9A:\n"
        }, {
            "S_ERPERDSP_7", "\techo $DISPLAY\n"
        }, {
            "S_ERPERDSP_8", "- \u78BA\u5B9A\u5F9E\u5C6C\u7AEF\u4F7F\u7528\u8005\u53EF\u9023\u7DDA\u81F3 X Server.\n"
        }, {
            "S_ERPERDSP_9", "\u82E5\u8981\u8B93\u5F9E\u5C6C\u7AEF\u4F7F\u7528\u8005\u53EF\u5B58\u53D6 X Server, \u8ACB\u958B\u555F xterm, dtterm \u6216 xconsole \u7576\u6210\u555F\u52D5\u968E\u6BB5\u4F5C\u696D\u7684\u4F7F\u7528\u8005, \u7136\u5F8C\u8F38\u5165\u4E0B\u5217\u547D\u4EE4:\n"
        }, {
            "S_ERPERDSP_10", "%% xhost +\n"
        }, {
            "S_ERPERDSP_11", "\u82E5\u8981\u8981\u6E2C\u8A66 DISPLAY \u74B0\u5883\u8B8A\u6578\u662F\u5426\u6B63\u78BA\u8A2D\u5B9A, \u8ACB\u57F7\u884C\u539F\u751F\u4F5C\u696D\u7CFB\u7D71\u63D0\u4F9B\u4E4B\u61C9\u7528 X11 \u7684\u7A0B\u5F0F, \u4F8B\u5982 'xclock':\n"
        }, {
            "S_ERPERDSP_12", "\t%% <xclock \u7684\u5B8C\u6574\u8DEF\u5F91.. \u8ACB\u53C3\u898B\u4E0B\u65B9>\n"
        }, {
            "S_ERPERDSP_13", "\u5982\u679C\u60A8\u7121\u6CD5\u9806\u5229\u57F7\u884C xclock, \u8ACB\u6D3D\u8A62\u60A8\u7684 PC-X Server \u6216\u4F5C\u696D\u7CFB\u7D71\u5EE0\u5546, \u53D6\u5F97\u9032\u4E00\u6B65\u7684\u5354\u52A9.\n"
        }, {
            "S_ERPERDSPXCLOCKLOC", "xclock \u7684\u4E00\u822C\u8DEF\u5F91: %s\n"
        }, {
            "S_ERRINVPRM", "\u60A8\u6C92\u6709\u5B58\u53D6 '%s' \u7522\u54C1\u76EE\u9304\u7684\u6B0A\u9650. \u7121\u6CD5\u7E7C\u7E8C\u5B89\u88DD. \u8ACB\u5148\u53D6\u5F97\u6B64\u7522\u54C1\u76EE\u9304\u7684\u8B80\u53D6/\u5BEB\u5165\u6B0A\u9650, \u518D\u91CD\u65B0\u555F\u52D5\u5B89\u88DD\u7A0B\u5F0F."
        }, {
            "S_ERRINVPATH", "\u7121\u6548\u7684\u9805\u76EE '%s' (\u5C6C\u65BC '%s', \u5728\u6A94\u6848 '%s' \u4E2D). \u8ACB\u8F38\u5165\u4E3B\u8981\u7522\u54C1\u76EE\u9304\u4F4D\u7F6E\u7684\u7D55\u5C0D\u6A94\u6848\u8DEF\u5F91.\n"
        }, {
            "S_ERRINVCHARINPATH", "\u8DEF\u5F91 '%s' (\u5C6C\u65BC '%s', \u5728 '%s' \u6A94\u6848\u4E2D) \u4E2D\u6709\u7121\u6548\u7684\u5B57\u5143. \u8ACB\u8F38\u5165\u6B63\u78BA\u7684\u4E3B\u8981\u7522\u54C1\u76EE\u9304\u4F4D\u7F6E\u8DEF\u5F91."
        }, {
            "S_JVMLOADMSG", "\u6B63\u5F9E %s \u8D77\u59CB\u300CJava \u865B\u64EC\u6A5F\u5668\u300D, \u8ACB\u7A0D\u5019...\n"
        }, {
            "S_STARTINSTALLERMSG", "\u6B63\u5728\u555F\u52D5 Oracle %s...\n"
        }, {
            "S_BOOTSTRAPMSG", "\u6E96\u5099\u5F9E\u4EE5\u4E0B\u4F4D\u7F6E\u555F\u52D5 Oracle Universal Installer"
        }, {
            "S_BOOTSTRAPONLYMSG", "\u6B63\u5728\u6E96\u5099\u555F\u52D5\u5B89\u88DD"
        }, {
            "S_WAITMSG", "\u8ACB\u7A0D\u5019 ..."
        }, {
            "S_INSTALLER_APP_NAME", "Universal Installer"
        }, {
            "S_PREREQCHECKER_APP_NAME", "\u5148\u6C7A\u689D\u4EF6\u6AA2\u67E5\u7A0B\u5F0F"
        }, {
            "S_ERGOSLST", "%s \u767C\u751F\u932F\u8AA4: %d \n"
        }, {
            "S_ERVRVLBN", "%s = %s\n"
        }, {
            "S_ERJRENFD", "\u5728 %s \u627E\u4E0D\u5230\u300CJava \u7A0B\u5F0F\u5BE6\u969B\u57F7\u884C\u74B0\u5883\u300D. \u56E0\u6B64, \u7121\u6CD5\u57F7\u884C Oracle Universal Installer.\n\u8ACB\u81F3 http://www.javasoft.com, \u5B89\u88DD JRE %s \u6216\u66F4\u65B0\u7684\u7248\u672C, \u7136\u5F8C\u518D\u8A66\u4E00\u6B21.\n"
        }, {
            "S_ERPERDIR", "\n\u5BEB\u5165 %s \u76EE\u9304\u6642\u767C\u751F\u932F\u8AA4. \u60A8\u5FC5\u9808\u8981\u6709\u6B64\u76EE\u9304\u7684\u6B0A\u9650, Oracle Universal Installer \u624D\u80FD\u9032\u884C\u5B89\u88DD. \u7121\u6CD5\u7E7C\u7E8C\u5B89\u88DD. \u8ACB\u78BA\u8A8D\u662F\u5426\u5C07 TEMP \u8A2D\u6210\u6709\u6548\u7684\u53EF\u5BEB\u5165\u76EE\u9304.\n"
        }, {
            "S_ERBOOTSTRAP", "\n\u5BEB\u5165 %s \u76EE\u9304\u6642\u767C\u751F\u932F\u8AA4. \u6B64\u76EE\u9304\u5FC5\u9808\u70BA\u53EF\u5BEB\u5165, \u4E26\u4E14\u81F3\u5C11\u6709 %d MB \u7684\u78C1\u789F\u7A7A\u9593. \u7121\u6CD5\u7E7C\u7E8C\u5B89\u88DD.\n"
        }, {
            "S_UNZIP_FAILED", "\n\u6307\u5B9A\u7684\u89E3\u58D3\u7E2E\u4F86\u6E90\u8DEF\u5F91 '%s' \u7121\u6548. \u89E3\u58D3\u7E2E\u547D\u4EE4\u5931\u6557. \u8ACB\u6AA2\u67E5 oraparam.ini, \u7136\u5F8C\u6307\u5B9A\u6709\u6548\u7684\u4F86\u6E90\u8DEF\u5F91.\n"
        }, {
            "S_ERBOOTSTRAP_RANGE", "\n\u6307\u5B9A oraparam.ini \u4E2D\u7684\u555F\u52D5\u5B89\u88DD\u5927\u5C0F\u6642\u767C\u751F\u932F\u8AA4. \u8A2D\u5B9A\u7684\u503C\u5FC5\u9808\u662F\u6B63\u6578, \u4E26\u4E14\u4E0D\u80FD\u8D85\u904E %d MB.\n"
        }, {
            "S_ERORAPARAMNFD", "\n\u907A\u6F0F oraparam.ini \u6A94\u6848, \u56E0\u6B64\u7121\u6CD5\u57F7\u884C Oracle Universal Installer. \u5B89\u88DD\u76EE\u9304\u4E2D\u5FC5\u9808\u8981\u6709\u6709\u6548\u7684 oraparam.ini \u6A94\u6848."
        }, {
            "S_ERORAPARAMNFD_LOC", "\u5728 %s \u627E\u4E0D\u5230 oraparam.ini \u6A94\u6848\n"
        }, {
            "S_ERRORUNIXCDMOUNT", "\u932F\u8AA4: \u7121\u6CD5\u555F\u52D5 OUI, \u56E0\u70BA\u76EE\u524D\u7684\u5DE5\u4F5C\u76EE\u9304\u8A2D\u5B9A\u5728 CD-ROM \u639B\u8F09\u9EDE. \u5982\u679C\u5F9E\u9019\u500B\u76EE\u9304\u555F\u52D5 OUI, \u7A0D\u5F8C OUI \u5C07\u96E3\u4EE5\u5378\u8F09\u78C1\u789F. \u8ACB\u8B8A\u66F4\u5DE5\u4F5C\u76EE\u9304, \u7136\u5F8C\u91CD\u65B0\u555F\u52D5 OUI. \u60A8\u53EF\u4EE5\u8F38\u5165 'cd' (\u4F8B\u5982 cd /home) \u4F86\u8B8A\u66F4\u5DE5\u4F5C\u76EE\u9304, \u7136\u5F8C\u8F38\u5165\u5B83\u7684\u5B8C\u6574\u8DEF\u5F91 (\u4F8B\u5982 /mnt/cdrom/runInstaller) \u4F86\u57F7\u884C 'runInstaller' \u547D\u4EE4."
        }, {
            "S_ERRORINVOKINGFROMCD", "\u932F\u8AA4: \u7121\u6CD5\u4F7F\u7528 %s \u5F15\u6578\u5F9E CD \u555F\u52D5 Oracle Universal Installer. \u8ACB\u5F9E\u5B89\u88DD\u7684\u4F4D\u7F6E\u7684\u555F\u52D5 Oracle Universal Installer \u4F86\u57F7\u884C\u9019\u9805\u4F5C\u696D."
        }, {
            "S_ERR_PREREQ_CONFIG_LOC", "\u932F\u8AA4: \u60A8\u5FC5\u9808\u5728 oraparam.ini \u6216\u547D\u4EE4\u884C\u6307\u5B9A PREREQ_CONFIG_LOCATION \u53C3\u6578,\u300COracle \u5148\u6C7A\u689D\u4EF6\u6AA2\u67E5\u7A0B\u5F0F\u300D\u624D\u80FD\u7E7C\u7E8C."
        }, {
            "S_ERR_INVALID_PREREQ_CONFIG_LOC", "\u4E0B\u5217 PREREQ_CONFIG_LOCATION \u4E0D\u5B58\u5728:%s. \u60A8\u5FC5\u9808\u5728 oraparam.ini \u6216\u547D\u4EE4\u884C\u6307\u5B9A PREREQ_CONFIG_LOCATION \u53C3\u6578,\u300COracle \u5148\u6C7A\u689D\u4EF6\u6AA2\u67E5\u7A0B\u5F0F\u300D\u624D\u80FD\u7E7C\u7E8C."
        }, {
            "S_CHECKING_REQ_PREREQ", "\n\u6B63\u5728\u6AA2\u67E5\u5B89\u88DD\u7A0B\u5F0F\u9700\u6C42...\n"
        }, {
            "S_CHECKING_FOR_OS_VERSION", "\n\u6AA2\u67E5\u4F5C\u696D\u7CFB\u7D71\u7248\u672C: \u5FC5\u9808\u662F "
        }, {
            "S_CHECKING_FOR_PATCHES", "\n\u6AA2\u67E5\u4EE5\u4E0B\u7684\u4F5C\u696D\u7CFB\u7D71\u4FEE\u6B63\u7A0B\u5F0F: "
        }, {
            "S_CHECK_FOR_PATCH_FAILED", "\n    >>> \u907A\u6F0F %s \u4FEE\u6B63\u7A0B\u5F0F"
        }, {
            "S_HIGHER_PATCH_FOUND", "\n    >>> \u627E\u5230\u8F03\u65B0\u7684 %s \u4FEE\u6B63\u7A0B\u5F0F\u7248\u672C, \u4F8B\u5982 %s \u4FEE\u6B63\u7A0B\u5F0F"
        }, {
            "S_CHECKING_FOR_PATCH", "\n\u6AA2\u67E5\u4FEE\u6B63\u7A0B\u5F0F "
        }, {
            "S_FOUND_PATCH", "; \u627E\u5230 "
        }, {
            "S_NOT_FOUND_PATCH", "; \u627E\u4E0D\u5230      "
        }, {
            "S_OBSOLETED_PATCH", "; \u767C\u73FE %s \u5DF2\u7D93\u904E\u6642 "
        }, {
            "S_CHECKING_FOR_PACKAGES", "\n\u6AA2\u67E5\u4EE5\u4E0B\u7684\u4F5C\u696D\u7CFB\u7D71\u4FEE\u6B63\u7A0B\u5F0F: "
        }, {
            "S_CHECK_FOR_PACKAGE_FAILED", "\n    >>> \u907A\u6F0F %s \u5957\u88DD\u7A0B\u5F0F"
        }, {
            "S_CHECKING_FOR_PROCESSOR", "\n\u6AA2\u67E5\u8655\u7406\u5668: \u5FC5\u9808\u662F "
        }, {
            "S_CHECKING_FOR_SWAP", "\n\u6AA2\u67E5\u4EA4\u63DB\u7A7A\u9593: \u5FC5\u9808\u5927\u65BC %s MB"
        }, {
            "S_FAIL_CHECKING_FOR_SWAP", "\n\u6AA2\u67E5\u4EA4\u63DB\u7A7A\u9593: %d MB \u53EF\u7528, \u9700\u8981 %s MB."
        }, {
            "S_CHECK_FOR_CPU", "\n\u6AA2\u67E5 CPU \u901F\u5EA6\u662F\u5426\u8D85\u904E %s MHz"
        }, {
            "S_CHECK_FOR_DISP_COL", "\n\u6AA2\u8996\u986F\u793A\u5668: \u81F3\u5C11\u5FC5\u9808\u8A2D\u5B9A\u6210\u986F\u793A %s \u8272 (y/n) [n] "
        }, {
            "S_CHECKING_FOR_KERNEL_VERSION", "\n\u6AA2\u67E5 Kernel \u7248\u672C %s "
        }, {
            "S_CHECKING_FOR_GLIBC_VERSION", "\n\u6AA2\u67E5 glibc \u7248\u672C %s "
        }, {
            "S_CHECKING_FOR_BUNDLE", "\n\u6AA2\u67E5\u4F9D\u9644\u8EDF\u9AD4\u5143\u4EF6 : "
        }, {
            "S_CHECK_FOR_BUNDLE_FAILED", "\n    >>> \u907A\u6F0F\u4F9D\u9644\u8EDF\u9AD4\u5143\u4EF6 %s \u7248\u672C %s"
        }, {
            "S_CHECKING_FOR_TEMP_SPACE", "\n\u6AA2\u67E5 Temp \u7A7A\u9593: \u5FC5\u9808\u5927\u65BC %s MB"
        }, {
            "S_FAIL_CHECKING_FOR_TEMP_SPACE", "\n\u6AA2\u67E5 temp \u7A7A\u9593: %d MB \u53EF\u7528, \u9700\u8981 %s MB."
        }, {
            "S_ACTUAL_TEMP_SPACE", ".   \u5BE6\u969B\u662F %d MB"
        }, {
            "S_CHECK_FOR_FILESET_FAILED", "\n    >>> \u907A\u6F0F %s \u6A94\u6848\u96C6"
        }, {
            "S_CHECKING_FOR_FILESET", "\n\u6AA2\u67E5\u4EE5\u4E0B\u7684\u6A94\u6848\u96C6 : "
        }, {
            "S_CHECKING_FOR_SERVICE_PACK", "\n\u6AA2\u67E5 SERVICE_PACK: \u5FC5\u9808\u662F "
        }, {
            "S_CHECKING_FOR_DISP_COL", "\n\u6AA2\u67E5\u986F\u793A\u5668: \u81F3\u5C11\u5FC5\u9808\u8A2D\u5B9A\u6210\u986F\u793A %s \u8272"
        }, {
            "S_CHECKING_FOR_CPU", "\n\u6AA2\u67E5 CPU \u901F\u5EA6\u662F\u5426\u8D85\u904E %s MHz"
        }, {
            "S_REQUIRED_PRE_REQ", "\u5FC5\u8981"
        }, {
            "S_OPTIONAL_PRE_REQ", "\u9078\u7528\u6027"
        }, {
            "S_FAILED_PRE_REQ_1", "\n\n\u67D0\u4E9B\u9700\u6C42\u6AA2\u67E5\u9805\u76EE\u5931\u6557. \u60A8\u5FC5\u9808\u7B26\u5408\u9019\u4E9B"
        }, {
            "S_FAILED_PRE_REQ_2", "\u9700\u6C42, \u624D\u80FD\n\n\u7E7C\u7E8C\u5B89\u88DD\u4F5C\u696D,"
        }, {
            "S_FAILED_PRE_REQ_3", "\u4E26\u4E14"
        }, {
            "S_FAILED_PRE_REQ_4", "\u91CD\u65B0\u6AA2\u67E5\u9019\u4E9B\u9700\u6C42\u9805\u76EE.\n\n"
        }, {
            "S_FAILED_PATCHES_1", "\n\n\u907A\u6F0F\u4E00\u6216\u591A\u500B\u4F5C\u696D\u7CFB\u7D71\u4FEE\u6B63\u7A0B\u5F0F, \u6216\u8005\u4E0D\u5728\u8981\u6C42\u7684\u5C64\u6B21.\n\u8ACB\u53C3\u8003 '%s' \u77AD\u89E3\u8A73\u7D30\u8CC7\u8A0A.\n"
        }, {
            "S_FAILED_PATCHES_2", "\u5982\u679C\u60A8\u5B89\u88DD\u4E86\u6BD4\u907A\u6F0F\u4E4B\u4FEE\u6B63\u7A0B\u5F0F\u9084\u8981\u65B0\u7684\u5EE0\u5546\u6838\u51C6\u7684\u4FEE\u6B63 \n\u7A0B\u5F0F, \u90A3\u60A8\u53EF\u4EE5\u7E7C\u7E8C\u5B89\u88DD\u4F5C\u696D. \u5982\u679C\u6C92\u6709, \u8ACB\u53C3\u8003 \nInstallation Guide, \u77AD\u89E3\u9032\u4E00\u6B65\u7684\u8A73\u7D30\u8CC7\u8A0A\u548C\u4E0B\u8F09\u4F4D\u7F6E.\n"
        }, {
            "S_FAILED_PATCHES_SOLARIS", "\n\n\u79D8\u8A23: \u60A8\u53EF\u4EE5\u5957\u7528\u300CJ2SE Solaris \u5EFA\u8B70\u7684\u4FEE\u6B63\u7A0B\u5F0F\u53E2\u96C6\u300D, \u4EE5\u7B26\u5408 \n\u4FEE\u6B63\u7A0B\u5F0F\u5148\u6C7A\u689D\u4EF6. \u5C6C\u65BC\u300CJ2SE Solaris \u5EFA\u8B70\u7684\u4FEE\u6B63\u7A0B\u5F0F\u53E2\u96C6\u300D, \u4F46 \n\u6C92\u6709\u5217\u5728\u65E5\u8A8C\u4E2D\u7684\u4FEE\u6B63\u7A0B\u5F0F, \u4E0D\u662F\u6B64\u5B89\u88DD\u9700\u8981\u7684\u4FEE\u6B63\u7A0B\u5F0F.\n"
        }, {
            "S_FAILED_OPTIONAL", "\n\n\u67D0\u4E9B\u9078\u64C7\u6027\u7684\u5148\u6C7A\u689D\u4EF6\u6AA2\u67E5\u9805\u76EE\u5931\u6557 (\u8ACB\u53C3\u898B\u4E0A\u65B9). "
        }, {
            "S_CONTINUE", "\u8981\u7E7C\u7E8C? (y/n) [n] "
        }, {
            "S_CONTINUE_YES", "\n\u4F7F\u7528\u8005\u9078\u53D6: \u662F\n"
        }, {
            "S_CONTINUE_NO", "\n\u4F7F\u7528\u8005\u9078\u53D6: \u5426\n"
        }, {
            "S_PRE_REQ_RETRY_REQ", "\n\n\u6B63\u5728\u91CD\u65B0\u6AA2\u67E5\u5B89\u88DD\u7A0B\u5F0F\u9700\u6C42....\n"
        }, {
            "S_PRE_REQREQ_PASSED", "\n\n\u6240\u6709\u5B89\u88DD\u7A0B\u5F0F\u9700\u6C42\u90FD\u7B26\u5408.\n"
        }, {
            "S_EXIT_CONTINUE", "\n\u8ACB\u6309 Enter \u4F86\u7D50\u675F..."
        }, {
            "S_SFAILED", "    \u5931\u6557 <<<<"
        }, {
            "S_SPASSED", "    \u901A\u904E"
        }, {
            "S_SPASSED_ON_NEWLINE", "\n                                      \u901A\u904E\n"
        }, {
            "S_SFAILED_ON_NEWLINE", "\n                                      \u5931\u6557 <<<<\n"
        }, {
            "S_ACTUAL", ".    \u5BE6\u969B\u662F %s"
        }, {
            "S_ACTUAL_CPU", ".   \u5BE6\u969B\u662F %d MHz"
        }, {
            "S_ACTUAL_SWAP", ".   \u5BE6\u969B\u662F %d MB"
        }, {
            "S_CERTIFIED_VERSION", "\u8A8D\u8B49\u7684\u7248\u672C"
        }, {
            "S_IGNORE_REQ_SYS_PREREQ", "\n\n>>> \u5FFD\u7565\u5FC5\u8981\u7684\u5148\u6C7A\u689D\u4EF6\u5931\u6557. \u7E7C\u7E8C\u4E2D...\n"
        }, {
            "S_IGNORE_PATCH_SYS_PREREQ", "\n\n>>> \u5FFD\u7565 PATCH \u5148\u6C7A\u689D\u4EF6\u5931\u6557. \u7E7C\u7E8C\u4E2D...\n"
        }, {
            "S_IGNORE_OPT_SYS_PREREQ", "\n\n>>> \u5FFD\u7565\u9078\u64C7\u6027\u7684\u5148\u6C7A\u689D\u4EF6\u5931\u6557. \u7E7C\u7E8C\u4E2D...\n"
        }, {
            "S_NO_PREQ_RUN", "\n\u5728 oraparam.ini \u4E2D\u627E\u4E0D\u5230\u5148\u6C7A\u689D\u4EF6\u6AA2\u67E5\u9805\u76EE, \u5C07\u4E0D\u6703\u57F7\u884C\u7CFB\u7D71\u5148\u6C7A\u689D\u4EF6\u6AA2\u67E5."
        }, {
            "S_EXEC_FAILURE", "\n    >>> \u7121\u6CD5\u57F7\u884C %s"
        }, {
            "S_AUTO_CHECK_FOR_DISPLAY_FAILED", "\n    >>> \u7121\u6CD5\u4F7F\u7528 %s \u547D\u4EE4\u57F7\u884C\u81EA\u52D5\u6AA2\u67E5\u986F\u793A\u8272\u5F69. \u8ACB\u6AA2\u67E5\u662F\u5426\u8A2D\u5B9A DISPLAY \u8B8A\u6578."
        }, {
            "S_AUTO_CHECK_FOR_CPU_FAILED", "\n    >>> \u7121\u6CD5\u4F7F\u7528 %s \u547D\u4EE4\u57F7\u884C\u81EA\u52D5\u6AA2\u67E5 CPU"
        }, {
            "S_PROCESSOR_OPS_AT", "\u8655\u7406\u5668\u4F5C\u696D\u901F\u5EA6"
        }, {
            "S_NOT_FOUND", ": \u627E\u4E0D\u5230"
        }, {
            "S_CANNOT_EXECUTE", "\u7121\u6CD5\u57F7\u884C"
        }, {
            "S_SWAP_EXEC_FAILURE", "\n  %s \u57F7\u884C\u6B0A\u9650\u88AB\u62D2. \u7121\u6CD5\u57F7\u884C\u4EA4\u63DB\u7A7A\u9593\u6AA2\u67E5"
        }, {
            "S_EXIT_MSG", "\n\u6B63\u5728\u7D50\u675F Oracle Universal Installer, \u6B64\u968E\u6BB5\u4F5C\u696D\u7684\u65E5\u8A8C\u5728 %s\n"
        }, {
            "S_PATCH_NOT_FOUND", "\u6C92\u6709\u8CC7\u6599"
        }, {
            "S_INVALID_FILESET_FORMAT", "\n\t>>> \u66FF %s \u6A94\u6848\u96C6\u6307\u5B9A\u7684\u683C\u5F0F\u7121\u6548 \n"
        }, {
            "S_TOTAL_SWAP_MESSAGE", "\u7E3D\u914D\u7F6E\u7684\u4EA4\u63DB\u7A7A\u9593"
        }, {
            "S_SWLIST_SOFTWARE_MSG", "\u8EDF\u9AD4"
        }, {
            "S_INVALID_BUNDLE_FORMAT", "\n\t>>> \u66FF\u4F9D\u9644\u8EDF\u9AD4\u5143\u4EF6 %s \u6307\u5B9A\u7684\u683C\u5F0F\u7121\u6548 \n"
        }, {
            "S_LNXMHZ_MSG", "cpu MHz"
        }, {
            "S_LINUX_NO_PATCH_CHECK", "\u4E0D\u9700\u6AA2\u67E5 Linux \u7684\u4FEE\u6B63\u7A0B\u5F0F\n"
        }, {
            "S_CORRUPTED_ORAPARAM_FILE", "oraparam.ini \u6A94\u6848\u640D\u6BC0. \u6B63\u5728\u7D50\u675F Oracle Universal Installer.\n"
        }, {
            "S_LNX_KERNEL_FAILURE_MSG", "\nLinux Kernel \u9700\u6C42\u662F %s \u6216\u66F4\u65B0\u7684\u7248\u672C. \u76EE\u524D\u7CFB\u7D71\u4E0A\u7684 Linux Kernel \u7248\u672C\u662F %s. Oracle Corporation \u4E0D\u652F\u63F4\u6B64\u7248\u672C. "
        }, {
            "S_CHECKING_FOR_PERL_VERSION", "\n\u6AA2\u67E5 Perl \u7684\u7248\u672C: \u5FC5\u9808\u662F %s \n"
        }, {
            "S_CHECKING_FOR_GMAKE_VERSION", "\n\u6AA2\u67E5 Gmake \u7248\u672C: \u5FC5\u9808\u662F %s \n"
        }, {
            "S_PERL_NOT_FOUND_MSG", "\u5728\u8DEF\u5F91\u4E2D\u627E\u4E0D\u5230 Perl\n"
        }, {
            "S_PERL_WRONG_VERSION_MSG", "Perl \u7684\u7248\u672C\u932F\u8AA4. \u5FC5\u9808\u662F %s \u5176\u4E2D\u4E4B\u4E00. \n"
        }, {
            "S_PERL_RIGHT_VERSION_MSG", "Perl \u7248\u672C\u662F %s \n"
        }, {
            "S_GMAKE_NOT_FOUND_MSG", "\u5728\u8DEF\u5F91\u4E2D\u627E\u4E0D\u5230 Gmake\n"
        }, {
            "S_GMAKE_WRONG_VERSION_MSG", "Gmake \u7684\u7248\u672C\u932F\u8AA4. \u5FC5\u9808\u662F %s \u5176\u4E2D\u4E4B\u4E00. \n"
        }, {
            "S_GMAKE_RIGHT_VERSION_MSG", "Gmake \u7248\u672C\u662F %s \n"
        }, {
            "S_REGISTRY_KEY_TOO_LARGE", "\n\u767B\u9304\u6A5F\u78BC\u592A\u5927.\n"
        }, {
            "S_FAILED_TO_OPEN_REGISTRY", "\n\u7121\u6CD5\u958B\u555F\u767B\u9304\u6A5F\u78BC\n"
        }, {
            "S_INVALID_SWAP_SPACE_REQ", "\n\u7121\u6548\u7684\u4EA4\u63DB\u7A7A\u9593\u9700\u6C42 : %s MB"
        }, {
            "S_INVALID_INVPTRLOC_ARG", "\n\u7121\u6548\u7684\u547D\u4EE4\u884C\u5F15\u6578 '%s'. \u6B63\u78BA\u7528\u6CD5\u70BA '-invPtrLoc <oraInst.loc \u7684\u5B8C\u6574\u8DEF\u5F91>'\n"
        }, {
            "S_ERPERM_1", "\u932F\u8AA4(1): \u8A2D\u5B9A '%s' \u7684\u6B0A\u9650\u5931\u6557.\n"
        }, {
            "S_ERPERM_2", "\u932F\u8AA4(2): \u8A2D\u5B9A '%s' \u7684\u6B0A\u9650\u5931\u6557.\n"
        }, {
            "S_ERFILE_MISSING", "\u932F\u8AA4(3): \u53EF\u80FD\u907A\u6F0F '%s' \u6A94\u6848.\n"
        }, {
            "S_ERJRE_MISSING", "\u932F\u8AA4: \u8D77\u59CB\u8DEF\u5F91\u4E2D\u907A\u6F0F JRE"
        }, {
            "S_EROPEN", "\n\u932F\u8AA4: \u7121\u6CD5\u958B\u555F %s\n"
        }, {
            "S_ERFINDFILE", "\u932F\u8AA4: \u627E\u4E0D\u5230\u4EFB\u4F55\u6A94\u6848\n"
        }, {
            "S_ERRORRET", "\u50B3\u56DE\u932F\u8AA4:%s:"
        }, {
            "S_ERROR64RET", "\u50B3\u56DE Error64:%s:"
        }, {
            "S_HIGHER_THAN", "\u8D85\u904E %s"
        }, {
            "S_ERMALLOC", "\u7121\u6CD5\u914D\u7F6E %d \u500B\u4F4D\u5143\u7D44\u7684\u8A18\u61B6\u9AD4, \u7CFB\u7D71\u8A18\u61B6\u9AD4\u4E0D\u8DB3. \u6B63\u5728\u7D50\u675F Oracle Universal Installer\n"
        }, {
            "S_ERREGTOOLARGE", "\u300C\u767B\u9304\u6A5F\u78BC\u300D\u592A\u5927\n"
        }, {
            "S_ERREGKEY", "\u7121\u6CD5\u958B\u555F\u300C\u767B\u9304\u6A5F\u78BC\u300D\n"
        }, {
            "S_ERJAVA_HOME_ENV_1", "\u627E\u4E0D\u5230 JAVA_HOME \u74B0\u5883\u8B8A\u6578.\n"
        }, {
            "S_ERJAVA_HOME_ENV_2", "\u555F\u52D5\u5B89\u88DD\u7A0B\u5F0F\u524D\u5FC5\u9808\u5148\u8A2D\u5B9A\u6B64\u8B8A\u6578.\n"
        }, {
            "S_TOTAL_ARGS", "\u5F15\u6578\u7E3D\u6578: %d\n"
        }, {
            "S_CMDLINE_ARG_ELTS", "\u547D\u4EE4\u884C\u5F15\u6578\u9663\u5217\u5143\u7D20 ...\n"
        }, {
            "S_ERUSR_PARAMFILE_NOT_FOUND", "\u8B66\u544A: \u627E\u4E0D\u5230\u4F7F\u7528\u8005\u6307\u5B9A\u7684 paramFile: %s\n"
        }, {
            "S_DEF_PARAMFILE", "\u4F7F\u7528\u9810\u8A2D paramFile: %s\n\n"
        }, {
            "S_USING_PARAMFILE", "\u4F7F\u7528 paramFile: %s\n\n"
        }, {
            "S_LDLIBPATH_VAR", "\nLD_LIBRARY_PATH \u74B0\u5883\u8B8A\u6578 :"
        }, {
            "S_ERFAILED_ASSIGN_BYTES", "\u7121\u6CD5\u6307\u6D3E %d \u500B\u4F4D\u5143\u7D44\n"
        }, {
            "S_ERRNO_IS", "ERRNO \u662F %d\n"
        }, {
            "S_ERVMOUNT_INFO", "\u7121\u6CD5\u53D6\u5F97 vmount \u8CC7\u8A0A.\n"
        }, {
            "S_ERONE_INV_ENTRY", "\u4E00\u500B\u7121\u6548\u7684\u9805\u76EE\n"
        }, {
            "S_ENTER_ENTER", "\n\n\u8F38\u5165 Enter \u4F86\u7D50\u675F "
        }, {
            "S_ERABS_PATH", "\u7121\u6CD5\u53D6\u5F97 %s \u7684\u7D55\u5C0D\u8DEF\u5F91\n"
        }, {
            "S_FORK_RET", "\n\u53C9\u751F\u5B50\u9805 JRE \u8655\u7406\u4F5C\u696D : \u50B3\u56DE\u503C\u70BA : %d\n"
        }, {
            "S_EXECVP_ARGS", "\n\u5B50\u9805 JRE \u7684 Execvp : \u547D\u4EE4\u884C\u70BA %s, \u5F15\u6578\u503C\u70BA \n"
        }, {
            "S_EXECVP_RET", "\n\u5B50\u9805 JRE \u7684 Execvp : \u50B3\u56DE\u503C\u70BA : %d\n"
        }, {
            "S_SPECIFY_JRE_LOCATION", "\u8ACB\u6307\u5B9A JRE/JDK \u4F4D\u7F6E (\u4F8B\u5982 /home/jre ), <location>/bin/java \u61C9\u8A72\u5B58\u5728 :"
        }, {
            "S_ERROR_JRE_LOCATION", "\u8F38\u5165\u7684\u4F4D\u7F6E\u6C92\u6709\u6709\u6548\u7684 JRE/JDK ( <location>/bin/java )."
        }, {
            "S_SPECIFY_JRE_LOCATION_WIN", "\u8ACB\u6307\u5B9A JRE/JDK \u4F4D\u7F6E ( \u4F8B\u5982 c:\\jre ), <location>\\bin\\java.exe \u61C9\u8A72\u5B58\u5728 :"
        }, {
            "S_ERROR_JRE_LOCATION_WIN", "\u8F38\u5165\u7684\u4F4D\u7F6E\u6C92\u6709\u6709\u6548\u7684 JRE/JDK ( <location>\\bin\\java.exe )."
        }, {
            "S_SPECIFY_VALID_JRE_LOCATION", "\u8ACB\u6307\u5B9A\u6709\u6548\u7684 JRE \u4F4D\u7F6E :"
        }, {
            "S_JRELOC_ERROR_NOCONSOLE_WIN", "\u300CJRE \u4F4D\u7F6E\u300D\u7121\u6548\u6216\u672A\u6307\u5B9A. \u8ACB\u6307\u5B9A\u6709\u6548\u7684 JRE \u4F4D\u7F6E."
        }, {
            "S_NUMBER_OF_FILES_BOOTSTRAPPED", "\n\n%s \u7684\u5DF2\u555F\u52D5\u5B89\u88DD\u6A94\u6848\u6578\u76EE\u662F %d."
        }, {
            "S_UNZIP_COMMANDLINE", "\n\u89E3\u58D3\u7E2E\u7684\u547D\u4EE4\u884C:\n"
        }, {
            "S_UMASK_NOT_AVAILABLE", "\noraparam.ini \u4E2D\u6C92\u6709 umask. \u4F7F\u7528\u9810\u8A2D\u503C '007'.\n"
        }, {
            "S_UMASK_VALID", "\n\u4F7F\u7528 oraparam.ini \u4E2D\u7684 umask \u503C '%s'\n"
        }, {
            "S_UMASK_INVALID", "\noraparam.ini \u4E2D\u7684 umask \u503C '%s' \u7121\u6548. \u4F7F\u7528\u9810\u8A2D\u503C '007'.\n"
        }
    };

}
