/*
 * Supplies the Italian text for the installer's messages, which cover registry and permission
 * errors, DISPLAY setup help, JVM startup, bootstrap, the prerequisite checks and umask handling,
 * as a ListResourceBundle whose single static table pairs each key with its string. Java's
 * ResourceBundle lookup picks this class by its "_it" suffix for an Italian locale, and asks its
 * parent bundle for keys missing here. Many values carry printf-style placeholders, so arguments
 * must match in order and type. For example, S_FAIL_CHECKING_FOR_SWAP given 512 and "1024" reads
 * "512 MB disponibili, 1024 MB richiesti". Some sentences are split across numbered keys such as
 * S_FAILED_PRE_REQ_1 to _4.
 */
package oracle.sysman.oii.oiib;

import java.util.ListResourceBundle;

/**
 * This class defines the message keys and the data entries for Oracle Universal Installer application.  
 *
 */
public class OiibRuntimeRes_it extends ListResourceBundle
{
   // Get the contents of the runtime messages
   protected Object[][] getContents()
   {
      // Hands back the shared static table itself rather than a fresh array, and
      // ListResourceBundle reads it once to build its key lookup. Every row must be a two-element
      // pair with a String key first and a non-null value second, or that load fails. A key must
      // be spelled exactly as in the other locale bundles, or lookups fall through to the parent
      // bundle. Inside the table, "\\%s" in S_ERGTRGVL puts a literal backslash between its two
      // arguments, so "A" and "B" print as "A\B", and "%%" prints a single percent sign under
      // printf-style formatting.
      return contents;
   }
  
   /**
    * This is the array that contains the key/value pairs
    */
      static final Object [][] contents = {
      // Windows Strings
   	 {"S_OUI",                            "Oracle Universal Installer"},
    
     {"S_EROPRGKY",                       "Impossibile aprire la chiave di registro %s\n"},
     {"S_ERGTRGVL",                       "Impossibile richiamare il valore di registro %s\\%s\n"},
     {"S_ERR_REG_ACCESS",                 "Errore durante l'accesso al registro di sistema. È possibile che non si disponga delle autorizzazioni necessarie per modificare il registro. Impossibile continuare l'installazione."},

   	// Unix Strings
   	 {"S_ERPERROT",                       "\nL'utente è root. Oracle Universal Installer non può continuare l'installazione se l'utente è root.\n"},
     {"S_ERPERDSP",                       "\nDISPLAY non impostata. Impostare DISPLAY e riprovare.\n"},

     {"S_ERPERDSP_1",                     "A seconda della shell Unix in uso, la variabile di ambiente DISPLAY può essere impostata tramite uno dei seguenti comandi di esempio:\n"},
     {"S_ERPERDSP_2",                     "- Per csh:  \t\t\t%% setenv DISPLAY 192.168.1.128:0.0\n"},
     {"S_ERPERDSP_3",                     "- Per sh, ksh e bash: \t$ DISPLAY=192.168.1.128:0.0; export DISPLAY\n"},
     {"S_ERPERDSP_4",                     "Utilizzare il seguente comando per vedere quale shell è in uso:\n"},
     {"S_ERPERDSP_5",                     "\techo $SHELL\n"},
     {"S_ERPERDSP_6",                     "Per visualizzare l'impostazione corrente della variabile di ambiente DISPLAY, utilizzare il seguente comando:\n"},
     {"S_ERPERDSP_7",                     "\techo $DISPLAY\n"},
     {"S_ERPERDSP_8",                     "- Verificare che gli utenti client dispongano dell'autorizzazione necessaria per connettersi all'X Server.\n"},
     {"S_ERPERDSP_9",                     "Per consentire agli utenti client di accedere all'X Server, aprire un xterm, un dtterm o una xconsole come utente che ha avviato la sessione e digitare il seguente comando:\n"},
     {"S_ERPERDSP_10",                    "%% xhost +\n"},
     {"S_ERPERDSP_11",                    "Per verificare che la variabile di ambiente DISPLAY sia impostata correttamente, eseguire un programma basato su X11 fornito con il sistema operativo nativo come 'xclock':\n"},
     {"S_ERPERDSP_12",                    "\t%% <percorso completo di xclock.. vedere di seguito>\n"},
     {"S_ERPERDSP_13",                    "Se il comando xclock non viene eseguito regolarmente, rivolgersi al fornitore del PC-X Server o del sistema operativo per ulteriore assistenza.\n"},
     {"S_ERPERDSPXCLOCKLOC",              "Percorso standard di xclock: %s\n"},
     {"S_ERRINVPRM",                      "Non si dispone delle autorizzazioni necessarie per accedere all'inventario '%s'. Impossibile continuare l'installazione. Verificare di disporre delle autorizzazioni di lettura/scrittura sulla directory di inventario e riavviare l'Installer."},
     {"S_ERRINVPATH",                     "Voce '%s' non valida per '%s' nel file '%s'. Immettere il percorso assoluto per la posizione dell'inventario centrale.\n"},	
     {"S_ERRINVCHARINPATH",               "Trovati caratteri non validi nel percorso '%s' per '%s' nel file '%s'. Immettere il percorso corretto per la posizione dell'inventario centrale."},

     //JVM
     {"S_JVMLOADMSG",                     "Inizializzazione di Java Virtual Machine da %s in corso. Attendere...\n"},
     {"S_STARTINSTALLERMSG",              "Avvio di Oracle %s in corso...\n"},
     {"S_BOOTSTRAPMSG",                   "Preparazione per l'avvio di Oracle Universal Installer da"},
     {"S_BOOTSTRAPONLYMSG",               "Preparazione del bootstrap"},
     {"S_WAITMSG",                        "Attendere..."},
     {"S_INSTALLER_APP_NAME",             "Universal Installer"},
     {"S_PREREQCHECKER_APP_NAME",         "Prerequisite Checker"},
     {"S_ERGOSLST",                       "Errore in %s: %d \n"},
     {"S_ERVRVLBN",                       "%s = %s\n"},
     {"S_ERJRENFD",                       "Java RunTime Environment non trovata in %s, pertanto non è possibile eseguire Oracle Universal Installer.\nVisitare il sito http://www.javasoft.com e installare JRE versione %s o superiore e riprovare.\n"},

     {"S_ERPERDIR",                       "\nErrore durante la scrittura sulla directory %s. Oracle Universal Installer richiede l'autorizzazione in questa area per l'installazione. Impossibile continuare l'installazione. Verificare che TEMP sia impostata su una directory disponibile per la scrittura valida.\n"},
     {"S_ERBOOTSTRAP",                    "\nErrore durante la scrittura sulla directory %s. Verificare che questa directory sia disponibile per la scrittura e che abbia almeno %d MB di spazio su disco. Impossibile continuare l'installazione.\n"},
     {"S_UNZIP_FAILED",                   "\nPercorso di origine '%s' non valido specificato per l'estrazione. Comando di estrazione non riuscito. Controllare oraparam.ini e specificare un percorso di origine valido.\n"}, 
     {"S_ERBOOTSTRAP_RANGE",              "\nErrore durante la specifica della dimensione di bootstrap in oraparam.ini. Verificare che il valore impostato sia positivo e non superiore a %d MB.\n"},
     {"S_ERORAPARAMNFD",                  "\nFile oraparam.ini mancante, pertanto non è possibile eseguire Oracle Universal Installer. Verificare che un file oraparam.ini valido sia presente nella directory di installazione."},
     {"S_ERORAPARAMNFD_LOC",              "Impossibile trovare il file oraparam.ini in %s\n"},

     {"S_ERRORUNIXCDMOUNT",               "Errore: impossibile avviare OUI poiché la directory di lavoro corrente è impostata sul punto di accesso del CD-ROM. L'avvio di OUI da questa directory renderà difficile la disinstallazione del disco in una fase successiva dell'installazione. Cambiare la directory di lavoro e riavviare OUI. La directory di lavoro può essere cambiata digitando 'cd' (ad esempio cd /home). Eseguire quindi il comando 'runInstaller' specificandone il percorso completo (ad esempio /mnt/cdrom/runInstaller)"},
     {"S_ERRORINVOKINGFROMCD",            "Errore: impossibile richiamare Oracle Universal Installer con l'argomento %s dal CD. Richiamare Oracle Universal Installer da una posizione in cui è stata eseguita l'installazione per eseguire questa operazione."},
     {"S_ERR_PREREQ_CONFIG_LOC",          "Errore: specificare il parametro PREREQ_CONFIG_LOCATION nel file oraparam.ini o sulla riga di comando affinché Oracle Prerequisite Checker possa continuare."},
     {"S_ERR_INVALID_PREREQ_CONFIG_LOC",  "Il seguente parametro PREREQ_CONFIG_LOCATION non esiste:%s. Specificare il parametro PREREQ_CONFIG_LOCATION nel file oraparam.ini o sulla riga di comando affinché Oracle Prerequisite Checker possa continuare."},

     {"S_CHECKING_REQ_PREREQ",            "\nVerifica dei requisiti dell'Installer in corso...\n"},
     {"S_CHECKING_FOR_OS_VERSION",        "\nVerifica della versione del sistema operativo: deve essere "},
     {"S_CHECKING_FOR_PATCHES",           "\nVerifica delle patch del sistema operativo: "},
     {"S_CHECK_FOR_PATCH_FAILED",         "\n    >>> patch %s mancante"},
     {"S_HIGHER_PATCH_FOUND",             "\n    >>> trovata versione superiore della patch %s, ad esempio patch %s"}, 
     {"S_CHECKING_FOR_PATCH",             "\nVerifica di patch "},
     {"S_FOUND_PATCH",                    "; trovata "},
     {"S_NOT_FOUND_PATCH",                "; non trovata      "},
     {"S_OBSOLETED_PATCH",                "; trovata %s obsoleta "},
     {"S_CHECKING_FOR_PACKAGES",          "\nVerifica dei package del sistema operativo: "},
     {"S_CHECK_FOR_PACKAGE_FAILED",       "\n    >>> Package %s mancante"},
     {"S_CHECKING_FOR_PROCESSOR",         "\nVerifica del PROCESSORE: deve essere "},
     {"S_CHECKING_FOR_SWAP",              "\nVerifica dello spazio di swap: deve essere maggiore di %s MB"},
     {"S_FAIL_CHECKING_FOR_SWAP",         "\nVerifica dello spazio di swap: %d MB disponibili, %s MB richiesti."},
     {"S_CHECK_FOR_CPU",                  "\nVerifica che la velocità della CPU sia superiore a %s MHZ"},
     {"S_CHECK_FOR_DISP_COL",             "\nVerifica del monitor: deve essere configurato per visualizzare almeno %s colori (y/n) [n] "},
     {"S_CHECKING_FOR_KERNEL_VERSION",    "\nVerifica della versione Kernel %s "},
     {"S_CHECKING_FOR_GLIBC_VERSION",     "\nVerifica della versione glibc %s "},
     {"S_CHECKING_FOR_BUNDLE",            "\nVerifica dei bundle: "},
     {"S_CHECK_FOR_BUNDLE_FAILED",        "\n    >>> bundle %s versione %s mancante"},

     {"S_CHECKING_FOR_TEMP_SPACE",        "\nVerifica dello spazio Temp: deve essere maggiore di %s MB"},
     {"S_FAIL_CHECKING_FOR_TEMP_SPACE",   "\nVerifica dello spazio temp: %d MB disponibili, %s MB richiesti."},
     {"S_ACTUAL_TEMP_SPACE",              ".   Effettivi %d MB"},  
     {"S_CHECK_FOR_FILESET_FAILED",       "\n    >>> fileset %s mancante"},
     {"S_CHECKING_FOR_FILESET",           "\nVerifica di fileset: "},
     {"S_CHECKING_FOR_SERVICE_PACK",       "\nVerifica di SERVICE_PACK: deve essere " },
     {"S_CHECKING_FOR_DISP_COL",          "\nVerifica del monitor: deve essere configurato per visualizzare almeno %s colori"},
     {"S_CHECKING_FOR_CPU",               "\nVerifica se la velocità della CPU è superiore a %s MHZ"},
     {"S_REQUIRED_PRE_REQ",               "richiesto" },
     {"S_OPTIONAL_PRE_REQ",               "facoltativo" },
     {"S_FAILED_PRE_REQ_1",               "\n\nAlcune verifiche dei requisiti non sono riuscite. Soddisfare questi"},
     {"S_FAILED_PRE_REQ_2",               " requisiti prima\n\ndi continuare l'installazione,"},
     {"S_FAILED_PRE_REQ_3",               "momento in cui "},
     {"S_FAILED_PRE_REQ_4",               "verranno nuovamente verificati.\n\n"},
     {"S_FAILED_PATCHES_1",               "\n\nUna o più patch del sistema operativo mancano o non sono al livello richiesto.\nÈ possibile fare riferimento a '%s' per i dettagli.\n"},
     {"S_FAILED_PATCHES_2",               "Se sono state installate patch approvate dai fornitori che hanno reso obsolete le patch \nmancanti, è possibile continuare con le installazioni. In caso contrario, \nfare riferimento alla guida all'installazione per ulteriori dettagli e posizioni di scaricamento.\n"},
     {"S_FAILED_PATCHES_SOLARIS",         "\n\nSuggerimento: per soddisfare i prerequisiti delle patch, è possibile applicare \nJ2SE Solaris Recommended Patch Cluster. Le patch che fanno parte di J2SE Solaris Recommended \nPatch Cluster ma che non sono elencate nel log non sono comunque richieste per \nquesta installazione.\n"},
     {"S_FAILED_OPTIONAL",                "\n\nAlcuni controlli dei prerequisiti facoltativi non sono riusciti (vedere sopra). "},     
     {"S_CONTINUE",                       "Continuare? (y/n) [n] "},
     {"S_CONTINUE_YES",                   "\nL'utente ha selezionato: Yes\n" },
     {"S_CONTINUE_NO",                    "\nL'utente ha selezionato: No\n" },
     {"S_PRE_REQ_RETRY_REQ",              "\n\nNuova verifica dei requisiti dell'Installer in corso...\n" },
     {"S_PRE_REQREQ_PASSED",              "\n\nTutti i requisiti dell'Installer sono stati soddisfatti.\n" },
     {"S_EXIT_CONTINUE",                  "\nPremere Invio per uscire..."},
     {"S_SFAILED",                        "    Non superato <<<<"},
     {"S_SPASSED",                        "    Superato"},
     {"S_SPASSED_ON_NEWLINE",             "\n                                      Superato\n"},
     {"S_SFAILED_ON_NEWLINE",             "\n                                      Non superato <<<<\n"},
     {"S_ACTUAL",                         ".    Effettivo %s" },
	 {"S_ACTUAL_CPU",                     ". Effettivi %d MHz" },
     {"S_ACTUAL_SWAP",                    ".   Effettivi %d MB"}, 
     {"S_CERTIFIED_VERSION",              "Versioni certificate" },
     {"S_IGNORE_REQ_SYS_PREREQ",          "\n\n>>> Errori dei prerequisiti necessari ignorati. L'installazione continua...\n"},
     {"S_IGNORE_PATCH_SYS_PREREQ",        "\n\n>>> Errori dei prerequisiti delle PATCH ignorati. L'installazione continua...\n"},
     {"S_IGNORE_OPT_SYS_PREREQ",          "\n\n>>> Errori dei prerequisiti facoltativi ignorati. L'installazione continua...\n"},
     {"S_NO_PREQ_RUN",                    "\nNon è stata trovata nessuna verifica dei prerequisiti nel file oraparam.ini; non verranno eseguite verifiche dei prerequisiti di sistema."},
     
     {"S_EXEC_FAILURE",                   "\n    >>> Impossibile eseguire %s" },
     {"S_AUTO_CHECK_FOR_DISPLAY_FAILED",  "\n    >>> Impossibile eseguire la verifica automatica per i colori del display utilizzando il comando %s. Verificare che sia stata impostata la variabile DISPLAY." },
     {"S_AUTO_CHECK_FOR_CPU_FAILED",      "\n    >>> Impossibile eseguire la verifica automatica per la CPU utilizzando il comando %s"},
     {"S_PROCESSOR_OPS_AT",               "processore esegue operazioni su"},
     {"S_NOT_FOUND",                      ": non trovato" },
     {"S_CANNOT_EXECUTE",                 "impossibile eseguire"},
     {"S_SWAP_EXEC_FAILURE",              "\n  Autorizzazione di esecuzione negata su %s. Impossibile eseguire le verifiche dello spazio di swap." },
     {"S_EXIT_MSG",                       "\nUscita da Oracle Universal Installer in corso; è possibile trovare il log per questa sessione in %s\n"},    
     {"S_PATCH_NOT_FOUND",                "Non ci sono dati per" },    
     {"S_INVALID_FILESET_FORMAT",         "\n\t>>> Formato non valido specificato per il fileset %s \n"},
     {"S_TOTAL_SWAP_MESSAGE",             "Allocazione swap totale"},
     {"S_SWLIST_SOFTWARE_MSG",            "Software"},
     {"S_INVALID_BUNDLE_FORMAT",          "\n\t>>> Formato non valido specificato per il bundle %s \n"},
     {"S_LNXMHZ_MSG",                     "cpu MHZ"},
     {"S_LINUX_NO_PATCH_CHECK",           "Nessuna verifica delle patch necessaria per Linux\n"},
     {"S_CORRUPTED_ORAPARAM_FILE",        "file oraparam.ini apparentemente danneggiato. Uscita da Oracle Universal Installer in corso.\n"},
     {"S_LNX_KERNEL_FAILURE_MSG",         "\nIl requisito Linux Kernel è %s o superiore. La versione corrente di Linux Kernel sul sistema è %s. Questa versione non è supportata dalla Oracle Corporation. "},

     {"S_CHECKING_FOR_PERL_VERSION",      "\nVerifica della versione di Perl: deve essere %s \n"},
     {"S_CHECKING_FOR_GMAKE_VERSION",     "\nVerifica della versione di Gmake: deve essere %s \n"},
     {"S_PERL_NOT_FOUND_MSG",             "Perl non trovato nel percorso\n"},
     {"S_PERL_WRONG_VERSION_MSG",         "Versione errata di Perl. Deve essere una di %s \n"},
     {"S_PERL_RIGHT_VERSION_MSG",         "La versione di Perl è %s \n"},
     {"S_GMAKE_NOT_FOUND_MSG",            "Gmake non trovato nel percorso\n"},
     {"S_GMAKE_WRONG_VERSION_MSG",        "Versione errata di Gmake. Deve essere una di %s \n"},
     {"S_GMAKE_RIGHT_VERSION_MSG",        "La versione di Gmake è %s \n"},

     {"S_REGISTRY_KEY_TOO_LARGE",        "\nChiave di registro troppo grande.\n"},
     {"S_FAILED_TO_OPEN_REGISTRY",       "\nApertura della chiave di registro non riuscita\n"},
     {"S_INVALID_SWAP_SPACE_REQ",        "\nRequisito dello spazio di swap non valido: %s MB"},

     // Strings for invPtrLoc related error messages
     {"S_INVALID_INVPTRLOC_ARG",     "\nArgomento della riga di comando '%s' non valido. L'uso corretto è '-invPtrLoc <percorso completo di oraInst.loc>'\n" },     

     {"S_ERPERM_1",                       "ERRORE(1): impostazione dell'autorizzazione di '%s' non riuscita.\n" },
     {"S_ERPERM_2",                       "ERRORE(2): impostazione dell'autorizzazione di '%s' non riuscita.\n" },
     {"S_ERFILE_MISSING",                 "ERRORE(3): il file '%s' potrebbe mancare.\n" },

     {"S_ERJRE_MISSING",                  "ERRORE: JRE mancante nel percorso temporaneo" },
     {"S_EROPEN",                         "\nERRORE: impossibile aprire %s\n" },
     {"S_ERFINDFILE",                     "ERRORE: nessun file trovato\n"},

     {"S_ERRORRET",                       "Errore restituito:%s:" },
     {"S_ERROR64RET",                     "Error64 restituito:%s:" },

     {"S_HIGHER_THAN",                    "Superiore a %s" },
     {"S_ERMALLOC",                       "Impossibile allocare %d byte di memoria; memoria insufficiente del sistema. Uscita da Oracle Universal Installer in corso\n" },
     {"S_ERREGTOOLARGE",                  "Chiave di registro troppo grande\n" },
     {"S_ERREGKEY",                       "Impossibile aprire la chiave di registro\n" },
     {"S_ERJAVA_HOME_ENV_1",              "Impossibile trovare la variabile di ambiente JAVA_HOME.\n" },
     {"S_ERJAVA_HOME_ENV_2",              "Impostare questa variabile prima di richiamare l'Installer.\n" },
     {"S_TOTAL_ARGS",                     "Totale argomenti: %d\n" },
     {"S_CMDLINE_ARG_ELTS",               "Elementi array argomento della riga di comando...\n" },
     {"S_ERUSR_PARAMFILE_NOT_FOUND",      "AVVERTENZA: l'utente ha specificato paramFile: %s non trovato\n" },
     {"S_DEF_PARAMFILE",                  "Utilizzo di paramFile predefinito: %s\n\n" },
     {"S_USING_PARAMFILE",                "Utilizzo di paramFile: %s\n\n" },
     {"S_LDLIBPATH_VAR",                  "\nvariabile di ambiente LD_LIBRARY_PATH:" },
     {"S_ERFAILED_ASSIGN_BYTES",          "Impossibile assegnare %d byte\n" },
     {"S_ERRNO_IS",                       "Numero di errore %d\n" },
     {"S_ERVMOUNT_INFO",                  "Impossibile ottenere le informazioni vmount.\n" },
     {"S_ERONE_INV_ENTRY",                "Una voce non valida\n" },
     {"S_ENTER_ENTER",                    "\n\nPremere Invio per uscire "},
     {"S_ERABS_PATH",                     "Impossibile ottenere il percorso assoluto per %s\n" },
     {"S_FORK_RET",                       "\nAvvio del processo jre secondario: il valore restituito è %d\n" },
     {"S_EXECVP_ARGS",                    "\nExecvp del processo jre secondario: la riga di comando è %s e il valore degli argomenti è \n" },
     {"S_EXECVP_RET",                     "\nExecvp del processo jre secondario: il valore restituito è %d\n" },
     {"S_SPECIFY_JRE_LOCATION",           "Specificare la posizione JRE/JDK (ad esempio /home/jre ), <posizione>/bin/java deve esistere:" },
     {"S_ERROR_JRE_LOCATION",             "La posizione specificata non è una posizione JRE/JDK valida (<posizione>/bin/java)." },
     {"S_SPECIFY_JRE_LOCATION_WIN",           "Specificare la posizione JRE/JDK (ad esempio c:\\jre ), <posizione>\\bin\\java.exe deve esistere:" },
     {"S_ERROR_JRE_LOCATION_WIN",             "La posizione specificata non è una posizione JRE/JDK valida (<posizione>\\bin\\java.exe)." },
     {"S_SPECIFY_VALID_JRE_LOCATION",         "Specificare una posizione JRE valida:" },
     {"S_JRELOC_ERROR_NOCONSOLE_WIN",         "Posizione JRE non valida o non specificata. Specificare una posizione JRE valida." },         
     {"S_NUMBER_OF_FILES_BOOTSTRAPPED",   "\n\nIl numero totale di file per i quali è stato eseguito il bootstrap per %s è %d."},
     {"S_UNZIP_COMMANDLINE",              "\nLa riga di comando per l'estrazione:\n"},

     {"S_UMASK_NOT_AVAILABLE",            "\nNessun umask disponibile in oraparam.ini. Verrà utilizzato il valore predefinito '007'.\n"},
     {"S_UMASK_VALID",                    "\nVerrà utilizzato il valore di umask '%s' disponibile in oraparam.ini\n"},
     {"S_UMASK_INVALID",                  "\nValore di umask '%s' disponibile in oraparam.ini non valido. Verrà utilizzato il valore predefinito '007'.\n"}


      };
}
