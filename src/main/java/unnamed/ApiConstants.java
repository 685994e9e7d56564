package unnamed;

public class ApiConstants {
    /**
     * The servers' API path, such as "/api/", which goes between the host and a script's name.
     * Choice sets it at start-up from the Base64 that file_location.php answers.
     */
    public static String fileLocation;
}
