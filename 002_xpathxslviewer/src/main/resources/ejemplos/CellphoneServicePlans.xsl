<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html"/>
	<xsl:template match="/plans">
		<html>
			<body>
				<h1>Tarifas de telefonía móvil</h1>
				<table border="1">
					<tr><th>Tarifa</th><th>Minutos</th><th>Datos</th><th>Precio</th></tr>
					<xsl:for-each select="plan">
						<xsl:sort select="price" data-type="number"/>
						<tr>
							<td><xsl:value-of select="@name"/></td>
							<td><xsl:value-of select="minutes"/></td>
							<td><xsl:value-of select="data"/><xsl:text> </xsl:text><xsl:value-of select="data/@unit"/></td>
							<td><xsl:value-of select="price"/><xsl:text> </xsl:text><xsl:value-of select="price/@currency"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
